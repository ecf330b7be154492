/*
 * Gives shared greenDAO access to TransptionDao records in person.db, built the same way as
 * DbHelper but separately. Insert and delete first check for an existing row by Id, and
 * queryByName does a substring search on goods name.
 */
package com.example.zzproducts.model.db;

import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.dao.DaoMaster;
import com.example.zzproducts.dao.DaoSession;
import com.example.zzproducts.dao.TransptionDaoDao;
import com.example.zzproducts.model.entity.transport.TransptionDao;

import java.util.List;

public class HistionUtils {
    private final TransptionDaoDao transptionDaoDao;
    private static HistionUtils utils;

    public HistionUtils() {

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApp.getContext(), "person.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        transptionDaoDao = daoSession.getTransptionDaoDao();
    }
    public static HistionUtils getDbHelperUtil() {
        if (utils == null) {
            // The lock is DbHelper's class object, so creating either helper waits on the same
            // monitor.
            synchronized (DbHelper.class) {
                if (utils == null) {
                    utils = new HistionUtils();
                }
            }
        }
        return utils;
    }
    public boolean delete(TransptionDao transptionDao){
        // Returns false without touching the database when no row has this Id.
        if(exists(transptionDao)){
            transptionDaoDao.delete(transptionDao);
            return true;
        }
        return false;
    }
    public long insert(TransptionDao transptionDao){
        // Returns -1 if the Id is already stored; otherwise returns the row ID from
        // insertOrReplace.
        if(!exists(transptionDao)){
            return transptionDaoDao.insertOrReplace(transptionDao);
        }
        return -1;
    }
    public List<TransptionDao> query(){
        return transptionDaoDao.loadAll();
    }
    public List<TransptionDao> queryByName(TransptionDao transptionDao){
        // Wraps the name in % wildcards, so searching "coal" matches "coal", "raw coal" and "coal
        // dust".
        return transptionDaoDao.queryBuilder().where(TransptionDaoDao.Properties.Goods_name.like("%" + transptionDao.getGoods_name() + "%")).list();
    }
    private boolean exists(TransptionDao transptionDao){
        List<TransptionDao> list = transptionDaoDao.queryBuilder().where(TransptionDaoDao.Properties.Id.eq(transptionDao.getId())).list();
        if(list!= null && list.size() > 0){
            return true;
        }
        return false;
    }

}
