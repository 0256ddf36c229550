/*
 * Stores UsersInfoEntity objects in a SQLite table keyed by a Long in column _id, followed by five
 * nullable text columns. The static methods create or drop the table, the bindValues overloads
 * write an entity into a statement, and readKey and readEntity rebuild one from a cursor.
 * Properties ordinals, the CREATE TABLE column order, cursor offsets and bind indices all follow
 * the same sequence and must be kept aligned.
 */
package com.talrovo.firehotcarpad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrovo.firehotcarpad.entity.UsersInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USERS_INFO_ENTITY".
*/
public class UsersInfoEntityDao extends AbstractDao<UsersInfoEntity, Long> {

    public static final String TABLENAME = "USERS_INFO_ENTITY";

    /**
     * Properties of entity UsersInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is USERSID in _id. The text field id below maps to its own column ID and is not
         * the key.
         */
        public final static Property USERSID = new Property(0, Long.class, "USERSID", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mc = new Property(2, String.class, "mc", false, "MC");
        public final static Property Dlm = new Property(3, String.class, "dlm", false, "DLM");
        public final static Property Dlzdlx = new Property(4, String.class, "dlzdlx", false, "DLZDLX");
        public final static Property Dlcslx = new Property(5, String.class, "dlcslx", false, "DLCSLX");
    }


    public UsersInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UsersInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's row id, so a NULL key on insert gets a
        // new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: USERSID
                "\"ID\" TEXT," + // 1: id
                "\"MC\" TEXT," + // 2: mc
                "\"DLM\" TEXT," + // 3: dlm
                "\"DLZDLX\" TEXT," + // 4: dlzdlx
                "\"DLCSLX\" TEXT);"); // 5: dlcslx
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UsersInfoEntity entity) {
        // Clearing first keeps a field that is null now from inheriting the value bound for the
        // last entity, since null fields are skipped.
        stmt.clearBindings();
 
        Long USERSID = entity.getUSERSID();
        if (USERSID != null) {
            // Index 1 is column 0; every later field binds at its ordinal plus one, up to 6 for
            // dlcslx.
            stmt.bindLong(1, USERSID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(3, mc);
        }
 
        String dlm = entity.getDlm();
        if (dlm != null) {
            stmt.bindString(4, dlm);
        }
 
        String dlzdlx = entity.getDlzdlx();
        if (dlzdlx != null) {
            stmt.bindString(5, dlzdlx);
        }
 
        String dlcslx = entity.getDlcslx();
        if (dlcslx != null) {
            stmt.bindString(6, dlcslx);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UsersInfoEntity entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must bind the
        // same indices.
        stmt.clearBindings();
 
        Long USERSID = entity.getUSERSID();
        if (USERSID != null) {
            stmt.bindLong(1, USERSID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(3, mc);
        }
 
        String dlm = entity.getDlm();
        if (dlm != null) {
            stmt.bindString(4, dlm);
        }
 
        String dlzdlx = entity.getDlzdlx();
        if (dlzdlx != null) {
            stmt.bindString(5, dlzdlx);
        }
 
        String dlcslx = entity.getDlcslx();
        if (dlcslx != null) {
            stmt.bindString(6, dlcslx);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0; NULL gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UsersInfoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset; for example, with offset 6 USERSID comes from
        // column 6 and dlcslx from column 11.
        UsersInfoEntity entity = new UsersInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // USERSID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dlm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dlzdlx
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // dlcslx
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UsersInfoEntity entity, int offset) {
        // Overwrites every field of the given instance, including the key, from the row at offset.
        entity.setUSERSID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDlm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDlzdlx(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDlcslx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UsersInfoEntity entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so it counts as keyed
        // afterwards.
        entity.setUSERSID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UsersInfoEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUSERSID();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UsersInfoEntity entity) {
        // Calls a getter on entity, so it must not be null.
        return entity.getUSERSID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks this entity type as one whose instances may be changed and saved again.
        return true;
    }
    
}
