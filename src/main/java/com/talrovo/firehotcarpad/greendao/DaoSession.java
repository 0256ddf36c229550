/*
 * Builds one DAO per entity type (car, dict, search history, user and users info) over a single
 * Database and registers each DAO under its entity class. The constructor clones each DaoConfig
 * from the supplied map and gives the clone an identity scope of the requested type. clear()
 * empties those scopes, and the getters return the DAOs that were built once in the constructor.
 */
package com.talrovo.firehotcarpad.greendao;

import com.talrovo.firehotcarpad.entity.CarEntity;
import com.talrovo.firehotcarpad.entity.DictEntity;
import com.talrovo.firehotcarpad.entity.SearchHistoryEntity;
import com.talrovo.firehotcarpad.entity.UserEntity;
import com.talrovo.firehotcarpad.entity.UsersInfoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig carEntityDaoConfig;
    private final DaoConfig dictEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig usersInfoEntityDaoConfig;

    private final CarEntityDao carEntityDao;
    private final DictEntityDao dictEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final UserEntityDao userEntityDao;
    private final UsersInfoEntityDao usersInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the five DAO classes. A missing entry makes get
        // return null, and the clone call then throws NullPointerException.
        carEntityDaoConfig = daoConfigMap.get(CarEntityDao.class).clone();
        carEntityDaoConfig.initIdentityScope(type);

        dictEntityDaoConfig = daoConfigMap.get(DictEntityDao.class).clone();
        dictEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        usersInfoEntityDaoConfig = daoConfigMap.get(UsersInfoEntityDao.class).clone();
        usersInfoEntityDaoConfig.initIdentityScope(type);

        // The configs are prepared first because each DAO receives its config, with the identity
        // scope already set, at construction.
        carEntityDao = new CarEntityDao(carEntityDaoConfig, this);
        dictEntityDao = new DictEntityDao(dictEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        usersInfoEntityDao = new UsersInfoEntityDao(usersInfoEntityDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO from an
        // object's class; for example, a CarEntity is routed to carEntityDao.
        registerDao(CarEntity.class, carEntityDao);
        registerDao(DictEntity.class, dictEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(UsersInfoEntity.class, usersInfoEntityDao);
    }
    
    public void clear() {
        // Empties the identity scope of every DAO, so later loads read rows from the database
        // again instead of returning instances held in those scopes.
        carEntityDaoConfig.clearIdentityScope();
        dictEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        usersInfoEntityDaoConfig.clearIdentityScope();
    }

    public CarEntityDao getCarEntityDao() {
        return carEntityDao;
    }

    public DictEntityDao getDictEntityDao() {
        return dictEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public UsersInfoEntityDao getUsersInfoEntityDao() {
        return usersInfoEntityDao;
    }

}
