/*
 * Maps CarEntity objects for greenDAO to the SQLite table CAR_ENTITY: CAR_ID becomes the _id
 * primary key, and account, clid and cph become TEXT columns. Writes go through bindValues, which
 * fills statement parameters 1 to 4 in column order. Reads go through readKey and readEntity,
 * which take the same columns from a cursor starting at a given offset. The column order in
 * Properties, createTable, the binders and the readers must stay in step.
 */
package com.talrovo.firehotcarpad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrovo.firehotcarpad.entity.CarEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_ENTITY".
 */
public class CarEntityDao extends AbstractDao<CarEntity, Long> {

    public static final String TABLENAME = "CAR_ENTITY";

    /**
     * Properties of entity CarEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Property 0 is therefore read from cursor
         * column offset+0 and bound as statement parameter 1, and the true flag marks it as the
         * primary key.
         */
        public final static Property CAR_ID = new Property(0, Long.class, "CAR_ID", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Clid = new Property(2, String.class, "clid", false, "CLID");
        public final static Property Cph = new Property(3, String.class, "cph", false, "CPH");
    }


    public CarEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CarEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the SQL becomes CREATE TABLE IF NOT EXISTS "CAR_ENTITY"
        // (...), so calling this on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: CAR_ID
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"CLID\" TEXT," + // 2: clid
                "\"CPH\" TEXT);"); // 3: cph
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarEntity entity) {
        // Bindings are cleared first so that no value from an earlier row carries over. A field
        // that is null is then left unbound, and SQLite stores NULL for it.
        stmt.clearBindings();
 
        Long CAR_ID = entity.getCAR_ID();
        if (CAR_ID != null) {
            stmt.bindLong(1, CAR_ID);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String clid = entity.getClid();
        if (clid != null) {
            stmt.bindString(3, clid);
        }
 
        String cph = entity.getCph();
        if (cph != null) {
            stmt.bindString(4, cph);
        }
    }

    /**
     * Same binding as the Database overload, but on Android's SQLiteStatement directly. Any change
     * to one overload must be made in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarEntity entity) {
        stmt.clearBindings();
 
        Long CAR_ID = entity.getCAR_ID();
        if (CAR_ID != null) {
            stmt.bindLong(1, CAR_ID);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String clid = entity.getClid();
        if (clid != null) {
            stmt.bindString(3, clid);
        }
 
        String cph = entity.getCph();
        if (cph != null) {
            stmt.bindString(4, cph);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 0 the key is
        // column 0. A NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CarEntity readEntity(Cursor cursor, int offset) {
        CarEntity entity = new CarEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // CAR_ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cph
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarEntity entity, int offset) {
        // Refills an existing instance in place, column by column, using the same offset rule as
        // the constructor-based reader.
        entity.setCAR_ID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCph(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CarEntity entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the row id, so an entity
        // inserted with a null CAR_ID receives the generated id here. For example, a rowId of 7
        // sets CAR_ID to 7 and returns 7.
        entity.setCAR_ID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CarEntity entity) {
        if(entity != null) {
            return entity.getCAR_ID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarEntity entity) {
        // Expects a non-null entity, unlike getKey above. It returns false whenever CAR_ID is
        // null, for example before the entity's first insert.
        return entity.getCAR_ID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
