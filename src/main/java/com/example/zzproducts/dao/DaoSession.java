/*
 * Builds the per-session DAOs. Each of the two DAOs gets its own copy of the master's DaoConfig,
 * set to the identity scope asked for. Each DAO is registered under its entity class, so the
 * session's generic calls can find the right DAO. Callers reach the typed DAOs through the two
 * getters.
 */
package com.example.zzproducts.dao;

import com.example.zzproducts.model.db.GreenDaoBean;
import com.example.zzproducts.model.entity.transport.TransptionDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final GreenDaoBeanDao greenDaoBeanDao;
    private final TransptionDaoDao transptionDaoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's map, which every session
        // built from that master shares.
        DaoConfig greenDaoBeanDaoConfig = daoConfigMap.get(GreenDaoBeanDao.class).clone();
        greenDaoBeanDaoConfig.initIdentityScope(type);
        DaoConfig transptionDaoDaoConfig = daoConfigMap.get(TransptionDaoDao.class).clone();
        transptionDaoDaoConfig.initIdentityScope(type);

        greenDaoBeanDao = new GreenDaoBeanDao(greenDaoBeanDaoConfig, this);
        transptionDaoDao = new TransptionDaoDao(transptionDaoDaoConfig, this);

        // Registration maps the entity class to its DAO; without it, session-level calls for that
        // entity would find no DAO.
        registerDao(GreenDaoBean.class, greenDaoBeanDao);
        registerDao(TransptionDao.class, transptionDaoDao);
    }

    public GreenDaoBeanDao getGreenDaoBeanDao() {
        return greenDaoBeanDao;
    }

    public TransptionDaoDao getTransptionDaoDao() {
        return transptionDaoDao;
    }
}
