/*
 * Maps UserEntity objects to rows of USER_ENTITY in the same way as the other DAOs. bindValues
 * writes sixteen fields into an insert or update statement, readEntity builds or refreshes an
 * entity from a cursor, and updateKeyAfterInsert copies the row id back. Every field has one fixed
 * position: Property ordinal n is cursor column offset + n and statement index n + 1, from USERID
 * at ordinal 0 to cllxdm at 15. Adding or moving a field means changing Properties, createTable,
 * both bindValues overloads, both readEntity methods and the UserEntity constructor call in step.
 */
package com.talrovo.firehotcarpad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrovo.firehotcarpad.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY".
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The local key, stored in _id. It is distinct from the text id in the next property, and
         * nothing here relates the two.
         */
        public final static Property USERID = new Property(0, Long.class, "USERID", true, "_id");
        /**
         * Stored as TEXT, so the database treats it as a string and places no key or uniqueness
         * rule on it.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property Real_name = new Property(3, String.class, "real_name", false, "REAL_NAME");
        public final static Property Dept_id = new Property(4, String.class, "dept_id", false, "DEPT_ID");
        public final static Property Dlzdlx = new Property(5, String.class, "dlzdlx", false, "DLZDLX");
        public final static Property Dept_name = new Property(6, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property Jgxzdm = new Property(7, String.class, "jgxzdm", false, "JGXZDM");
        public final static Property Xzqdm = new Property(8, String.class, "xzqdm", false, "XZQDM");
        public final static Property X = new Property(9, String.class, "x", false, "X");
        public final static Property Y = new Property(10, String.class, "y", false, "Y");
        public final static Property Cf_ryjbxx_id = new Property(11, String.class, "cf_ryjbxx_id", false, "CF_RYJBXX_ID");
        public final static Property Dxlb = new Property(12, String.class, "dxlb", false, "DXLB");
        /**
         * cphm, token and cllxdm take the last three positions, ordinals 13 to 15; cphm and cllxdm
         * sit flat here beside the user fields.
         */
        public final static Property Cphm = new Property(13, String.class, "cphm", false, "CPHM");
        public final static Property Token = new Property(14, String.class, "token", false, "TOKEN");
        /**
         * The highest ordinal, 15, bounds every index list below: cursor offset + 15 and bind
         * index 16.
         */
        public final static Property Cllxdm = new Property(15, String.class, "cllxdm", false, "CLLXDM");
    }


    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is TEXT with no NOT NULL or UNIQUE, so the same account can be
        // stored as separate rows and any field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: USERID
                "\"ID\" TEXT," + // 1: id
                "\"ACCOUNT\" TEXT," + // 2: account
                "\"REAL_NAME\" TEXT," + // 3: real_name
                "\"DEPT_ID\" TEXT," + // 4: dept_id
                "\"DLZDLX\" TEXT," + // 5: dlzdlx
                "\"DEPT_NAME\" TEXT," + // 6: dept_name
                "\"JGXZDM\" TEXT," + // 7: jgxzdm
                "\"XZQDM\" TEXT," + // 8: xzqdm
                "\"X\" TEXT," + // 9: x
                "\"Y\" TEXT," + // 10: y
                "\"CF_RYJBXX_ID\" TEXT," + // 11: cf_ryjbxx_id
                "\"DXLB\" TEXT," + // 12: dxlb
                "\"CPHM\" TEXT," + // 13: cphm
                "\"TOKEN\" TEXT," + // 14: token
                "\"CLLXDM\" TEXT);"); // 15: cllxdm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is missing; DaoMaster's upgrade path
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes those slots NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();

        Long USERID = entity.getUSERID();
        // An unbound null key lets SQLite pick the next row id on insert.
        if (USERID != null) {
            stmt.bindLong(1, USERID);
        }

        String id = entity.getId();
        if (id != null) {
            // Each bind index is the property ordinal plus one: id has ordinal 1 and goes to index
            // 2.
            stmt.bindString(2, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(4, real_name);
        }

        String dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindString(5, dept_id);
        }

        String dlzdlx = entity.getDlzdlx();
        if (dlzdlx != null) {
            stmt.bindString(6, dlzdlx);
        }

        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(7, dept_name);
        }

        String jgxzdm = entity.getJgxzdm();
        if (jgxzdm != null) {
            stmt.bindString(8, jgxzdm);
        }

        String xzqdm = entity.getXzqdm();
        if (xzqdm != null) {
            stmt.bindString(9, xzqdm);
        }

        String x = entity.getX();
        if (x != null) {
            // x and y are bound as strings, so they stay text in the table and compare as text in
            // any query.
            stmt.bindString(10, x);
        }

        String y = entity.getY();
        if (y != null) {
            stmt.bindString(11, y);
        }

        String cf_ryjbxx_id = entity.getCf_ryjbxx_id();
        if (cf_ryjbxx_id != null) {
            stmt.bindString(12, cf_ryjbxx_id);
        }

        String dxlb = entity.getDxlb();
        if (dxlb != null) {
            stmt.bindString(13, dxlb);
        }

        String cphm = entity.getCphm();
        if (cphm != null) {
            // cphm, ordinal 13, goes to index 14 straight after dxlb; here it is a plain column
            // rather than part of a nested car object.
            stmt.bindString(14, cphm);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(15, token);
        }

        String cllxdm = entity.getCllxdm();
        if (cllxdm != null) {
            // cllxdm, ordinal 15, takes the last index, 16. Binding an index beyond the
            // statement's sixteen parameters would throw.
            stmt.bindString(16, cllxdm);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Same steps as the DatabaseStatement overload; both must keep identical indexes and null
        // handling.
        stmt.clearBindings();

        Long USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindLong(1, USERID);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(4, real_name);
        }

        String dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindString(5, dept_id);
        }

        String dlzdlx = entity.getDlzdlx();
        if (dlzdlx != null) {
            stmt.bindString(6, dlzdlx);
        }

        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(7, dept_name);
        }

        String jgxzdm = entity.getJgxzdm();
        if (jgxzdm != null) {
            stmt.bindString(8, jgxzdm);
        }

        String xzqdm = entity.getXzqdm();
        if (xzqdm != null) {
            stmt.bindString(9, xzqdm);
        }

        String x = entity.getX();
        if (x != null) {
            stmt.bindString(10, x);
        }

        String y = entity.getY();
        if (y != null) {
            stmt.bindString(11, y);
        }

        String cf_ryjbxx_id = entity.getCf_ryjbxx_id();
        if (cf_ryjbxx_id != null) {
            stmt.bindString(12, cf_ryjbxx_id);
        }

        String dxlb = entity.getDxlb();
        if (dxlb != null) {
            stmt.bindString(13, dxlb);
        }

        String cphm = entity.getCphm();
        if (cphm != null) {
            stmt.bindString(14, cphm);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(15, token);
        }

        String cllxdm = entity.getCllxdm();
        if (cllxdm != null) {
            stmt.bindString(16, cllxdm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which is past zero when other
        // columns come before them; offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Passes the sixteen columns to the UserEntity constructor in ordinal order, so a NULL
        // column arrives as null. For a row whose _id is 3, ACCOUNT is 'a' and TOKEN is NULL, read
        // at offset 0, the entity gets USERID 3, account 'a' and token null.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // USERID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // account
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // real_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dept_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dlzdlx
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dept_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jgxzdm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // xzqdm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // x
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // y
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cf_ryjbxx_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dxlb
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cphm
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // token
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // cllxdm
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so a refreshed entity
        // matches the row and keeps none of its older values.
        entity.setUSERID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDept_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDlzdlx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDept_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJgxzdm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setXzqdm(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setX(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setY(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCf_ryjbxx_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDxlb(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCphm(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCllxdm(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Writes the new row id into the entity, so a later update or delete of the same object
        // finds its row by key.
        entity.setUSERID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUSERID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this reads the entity without a null test.
        return entity.getUSERID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because UserEntity has setters, which the refreshing readEntity relies on.
        return true;
    }

}
