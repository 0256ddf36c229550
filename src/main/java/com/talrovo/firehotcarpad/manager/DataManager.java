/*
 * Wraps greenDAO access to the database named DB_NAME_hot plus a few in-memory values. The
 * constructor opens a writable connection through a DevOpenHelper, wraps it in a DaoMaster and
 * opens one DaoSession, which every query and save method uses. Most save methods clear a whole
 * table or code group before inserting. The user is also cached in a static field, so getUser
 * reads the table only until a user is found. The PmqBean, AppConfig and gpsbh values live only in
 * static fields here.
 */
package com.talrovo.firehotcarpad.manager;

import android.database.sqlite.SQLiteDatabase;

import com.talrovo.firehotcarpad.base.App;
import com.talrovo.firehotcarpad.entity.AppConfig;
import com.talrovo.firehotcarpad.entity.CarEntity;
import com.talrovo.firehotcarpad.entity.DictEntity;
import com.talrovo.firehotcarpad.entity.PmqBean;
import com.talrovo.firehotcarpad.entity.SearchHistoryEntity;
import com.talrovo.firehotcarpad.entity.UserEntity;
import com.talrovo.firehotcarpad.entity.UsersInfoEntity;
import com.talrovo.firehotcarpad.greendao.CarEntityDao;
import com.talrovo.firehotcarpad.greendao.DaoMaster;
import com.talrovo.firehotcarpad.greendao.DaoSession;
import com.talrovo.firehotcarpad.greendao.DictEntityDao;
import com.talrovo.firehotcarpad.greendao.SearchHistoryEntityDao;
import com.talrovo.firehotcarpad.greendao.UserEntityDao;
import com.talrovo.firehotcarpad.greendao.UsersInfoEntityDao;

import java.util.List;

public class DataManager {

    private DaoMaster mDaoMaster;

    private DaoSession mDaoSession;

    private static DataManager mInstance;

    private DaoMaster.DevOpenHelper devOpenHelper;

    /**
     * Holds the single stored user and is filled by saveUser or by the first getUser call that
     * finds a row.
     */
    private static UserEntity mUser = null;

    private static AppConfig appConfigEntity = null;

    private static PmqBean pmqBean = null;

    private static String gpsbh = "";

    /**
     * The database is opened here, on whichever thread first calls getInstance, and this needs
     * App.get() to be usable at that point.
     */
    public DataManager() {

        devOpenHelper = new DaoMaster.DevOpenHelper(App.get(), "DB_NAME_hot");

        SQLiteDatabase database = devOpenHelper.getWritableDatabase();

        mDaoMaster = new DaoMaster(database);

        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * The instance is created on the first call, and later calls reuse the same database and
     * session.
     */
    public static DataManager getInstance() {

        if (mInstance == null) {

            mInstance = new DataManager();

        }

        return mInstance;

    }


    public DaoMaster getMaster() {

        return mDaoMaster;

    }


    public DaoSession getSession() {

        return mDaoSession;

    }

    public DaoMaster.DevOpenHelper getDevOpenHelper() {

        return devOpenHelper;

    }

    /**
     * Returns the existing session and opens a new one only when mDaoSession is null.
     */
    public DaoSession getNewSession() {

        if (mDaoSession == null) {

            mDaoSession = mDaoMaster.newSession();

        }

        return mDaoSession;

    }

    public PmqBean getPmqBean() {
        return pmqBean;
    }

    /**
     * These setters assign static fields, so the values are shared by every DataManager rather
     * than kept per instance.
     */
    public void setPmqBean(PmqBean pmqBean) {
        this.pmqBean = pmqBean;
    }

    public AppConfig getAppConfigEntity() {
        return appConfigEntity;
    }

    public void setAppConfigEntity(AppConfig appConfigEntity) {
        this.appConfigEntity = appConfigEntity;
    }

    public String getGpsbh() {
        return gpsbh;
    }

    public void setGpsbh(String gpsbh) {
        this.gpsbh = gpsbh;
    }

    //------------------------------------------------------------------------------------
    public List<DictEntity> getDictInfo(String code) {
        // Returns every entry with this code, or an empty list when there are none.
        DictEntityDao dictDao = mDaoSession.getDictEntityDao();
        List<DictEntity> entities = dictDao.queryBuilder().where(DictEntityDao.Properties.Code.eq(code)).list();
        return entities;
    }

    /**
     * unique() throws if more than one row has this code and dict_key, and
     * returns null when none does.
     */
    public DictEntity getDictInfo(String code, String dict_key) {
        DictEntityDao dictDao = mDaoSession.getDictEntityDao();
        DictEntity entities = dictDao.queryBuilder().where(DictEntityDao.Properties.Code.eq(code), DictEntityDao.Properties.Dict_key.eq(dict_key)).unique();
        return entities;
    }

    //------------------------------------------------------------------------------------
    public void saveSearchHistroy(SearchHistoryEntity entity) {
        SearchHistoryEntityDao searchDao = mDaoSession.getSearchHistoryEntityDao();
        // An entry counts as already present when its Ajlx, Ajdj and Keyword all match. In that
        // case nothing is inserted and the existing row keeps its place.
        List<SearchHistoryEntity> entities = searchDao.queryBuilder()
                .where(SearchHistoryEntityDao.Properties.Ajlx.eq(entity.getAjlx()),
                        SearchHistoryEntityDao.Properties.Ajdj.eq(entity.getAjdj()),
                        SearchHistoryEntityDao.Properties.Keyword.eq(entity.getKeyword())).list();
        if (entities.size() == 0) {

            // The table is loaded before the insert, so its size excludes the new row. At exactly
            // 15 rows, the insert makes 16 and the first row loadAll returned is deleted, which
            // leaves 15.
            List<SearchHistoryEntity> allEntity = searchDao.loadAll();

            searchDao.insert(entity);

            if (allEntity.size() == 15) {
                searchDao.delete(allEntity.get(0));
            }

        }

    }

    public List<SearchHistoryEntity> getSearchHistroy() {

        SearchHistoryEntityDao searchDao = mDaoSession.getSearchHistoryEntityDao();
        // Rows come back in the order loadAll gives them, and nothing here sorts them.
        List<SearchHistoryEntity> entities = searchDao.loadAll();
        return entities;

    }

    //------------------------------------------------------------------------------------
    public void saveDictInfo(List<DictEntity> dict) {
        DictEntityDao dictDao = mDaoSession.getDictEntityDao();
        // Only the first element's code decides which rows are deleted, so entries with other
        // codes are added next to the existing ones. An empty list makes dict.get(0) throw.
        List<DictEntity> entities = dictDao.queryBuilder().where(DictEntityDao.Properties.Code.eq(dict.get(0).getCode())).list();
        if (entities.size() > 0) {
            // This deletes rows by query without detaching entities that the session has already
            // loaded.
            dictDao.queryBuilder().where(DictEntityDao.Properties.Code.eq(dict.get(0).getCode())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        dictDao.insertInTx(dict);
    }

    //------------------------------------------------------------------------------------
    public void saveCarInfo(List<CarEntity> dict) {
        // Replaces the whole car table with the given list, in one transaction for the insert.
        CarEntityDao userDao = mDaoSession.getCarEntityDao();
        List<CarEntity> datas = userDao.loadAll();
        if (datas.size() > 0) {
            userDao.deleteAll();
        }
        userDao.insertInTx(dict);
    }

    public CarEntity getCarInfo(String account) {
        CarEntityDao dictDao = mDaoSession.getCarEntityDao();
        // unique() returns null when no car has this Account and throws when more than one does.
        // getCarInfoForCarName below follows the same rule, matching on Cph.
        CarEntity entities = dictDao.queryBuilder().where(CarEntityDao.Properties.Account.eq(account)).unique();
        return entities;
    }

    public CarEntity getCarInfoForCarName(String carName) {
        CarEntityDao dictDao = mDaoSession.getCarEntityDao();
        CarEntity entities = dictDao.queryBuilder().where(CarEntityDao.Properties.Cph.eq(carName)).unique();
        return entities;
    }

    //------------------------------------------------------------------------------------
    public void saveUser(UserEntity user) {
        // At most one user is kept: the table is cleared, the cache is set, and then the row is
        // inserted.
        UserEntityDao userDao = mDaoSession.getUserEntityDao();
        List<UserEntity> datas = userDao.loadAll();
        if (datas.size() > 0) {
            userDao.deleteAll();
        }
        mUser = user;
        userDao.insert(user);
    }

    public UserEntity getUser() {
        // The table is read only while the cache is empty, and the result is null when no user has
        // ever been saved.
        if (mUser == null) {
            UserEntityDao userDao = mDaoSession.getUserEntityDao();
            List<UserEntity> datas = userDao.loadAll();
            if (datas.size() > 0) {
                mUser = datas.get(0);
            }
        }
        return mUser;
    }

    //------------------------------------------------------------------------------------
    public void saveMoreUserInfo(List<UsersInfoEntity> list) {
        // Replaces the whole UsersInfoEntity table with the given list.
        UsersInfoEntityDao userDao = mDaoSession.getUsersInfoEntityDao();
        List<UsersInfoEntity> datas = userDao.loadAll();
        if (datas.size() > 0) {
            userDao.deleteAll();
        }
        userDao.insertInTx(list);
    }

}
