/*
 * Provides a lazily created, shared greenDAO accessor for GreenDaoBean rows stored in the
 * student.db database. The constructor opens a writable database and session once; insert, delete
 * and query then all go through the same GreenDaoBeanDao.
 */
package com.example.zzproducts.model.db;

import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.dao.DaoMaster;
import com.example.zzproducts.dao.DaoSession;
import com.example.zzproducts.dao.GreenDaoBeanDao;

import java.util.List;

public class DbHelper {

    //创建对象
    private static DbHelper dbHelper;
    private final GreenDaoBeanDao greenDaoBeanDao;

    public DbHelper() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApp.getContext(), "student.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        greenDaoBeanDao = daoSession.getGreenDaoBeanDao();
    }

    //写一个获取对象的方法
    public static DbHelper getDbHelper() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner one stops two threads that both saw null from each building a helper.
        if (dbHelper == null) {
            synchronized (DbHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new DbHelper();
                }
            }
        }
        return dbHelper;
    }
    //插入数据的方法
    public long insert(GreenDaoBean greenDaoBean){
        // Returns -1 when a row with the same Ids value exists; otherwise returns the row ID from
        // insertOrReplace.
        if(exists(greenDaoBean)){
           return -1;
        }else{
           return greenDaoBeanDao.insertOrReplace(greenDaoBean);
        }
    }
    //删除方法
    public boolean delete(GreenDaoBean greenDaoBean){
        greenDaoBeanDao.delete(greenDaoBean);
        // Reports true whether or not a matching row was present.
        return true;
    }
    //查询
    public List<GreenDaoBean> query(){
        greenDaoBeanDao.loadAll();
        return greenDaoBeanDao.queryBuilder().list();
    }
    //数据库是否已有该记录
    private boolean exists(GreenDaoBean greenDaoBean){
        List<GreenDaoBean> list = greenDaoBeanDao.queryBuilder().where(GreenDaoBeanDao.Properties.Ids.eq(greenDaoBean.getIds())).list();
        if(list != null && list.size() > 0){
            return true;
        }
        return false;
    }
}
