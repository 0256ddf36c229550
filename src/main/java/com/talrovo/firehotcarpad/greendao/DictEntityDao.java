/*
 * Maps DictEntity objects to rows of DICT_ENTITY for greenDAO. bindValues writes an entity's four
 * fields into an insert or update statement, readEntity builds or refreshes an entity from a
 * cursor, and updateKeyAfterInsert copies the new row id back. Each field keeps one position
 * throughout: Property ordinal n is cursor column offset + n and statement index n + 1. That is
 * why the Properties, createTable, bindValues and readEntity lists must change together.
 */
package com.talrovo.firehotcarpad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrovo.firehotcarpad.entity.DictEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DICT_ENTITY".
 */
public class DictEntityDao extends AbstractDao<DictEntity, Long> {

    public static final String TABLENAME = "DICT_ENTITY";

    /**
     * Properties of entity DictEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key and stored in _id, which as an INTEGER PRIMARY KEY is SQLite's
         * row id.
         */
        public final static Property DICT_ID = new Property(0, Long.class, "DICT_ID", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Dict_key = new Property(2, String.class, "dict_key", false, "DICT_KEY");
        public final static Property Dict_value = new Property(3, String.class, "dict_value", false, "DICT_VALUE");
    }


    public DictEntityDao(DaoConfig config) {
        super(config);
    }

    public DictEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL or UNIQUE, so two rows with the same code and dict_key can both
        // be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: DICT_ID
                "\"CODE\" TEXT," + // 1: code
                "\"DICT_KEY\" TEXT," + // 2: dict_key
                "\"DICT_VALUE\" TEXT);"); // 3: dict_value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictEntity entity) {
        // Statements are reused between entities, and a null field is skipped below rather than
        // bound. Clearing first makes each skipped slot NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long DICT_ID = entity.getDICT_ID();
        // A null key stays unbound, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then stores in the entity.
        if (DICT_ID != null) {
            stmt.bindLong(1, DICT_ID);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String dict_key = entity.getDict_key();
        if (dict_key != null) {
            stmt.bindString(3, dict_key);
        }

        String dict_value = entity.getDict_value();
        if (dict_value != null) {
            stmt.bindString(4, dict_value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictEntity entity) {
        // Same steps as the DatabaseStatement overload; the two must bind identical indexes with
        // identical null handling.
        stmt.clearBindings();

        Long DICT_ID = entity.getDICT_ID();
        if (DICT_ID != null) {
            stmt.bindLong(1, DICT_ID);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String dict_key = entity.getDict_key();
        if (dict_key != null) {
            stmt.bindString(3, dict_key);
        }

        String dict_value = entity.getDict_value();
        if (dict_value != null) {
            stmt.bindString(4, dict_value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which is past zero when other
        // columns come first; offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DictEntity readEntity(Cursor cursor, int offset) {
        // For a row (7, NULL, 'a', 'b') read at offset 0, this yields DICT_ID 7, code null,
        // dict_key 'a' and dict_value 'b'.
        DictEntity entity = new DictEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // DICT_ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dict_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // dict_value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DictEntity entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so a refreshed entity
        // matches the row exactly.
        entity.setDICT_ID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDict_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDict_value(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DictEntity entity, long rowId) {
        // After this, the same object carries its key, so a later update or delete by key finds
        // its row.
        entity.setDICT_ID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DictEntity entity) {
        if(entity != null) {
            return entity.getDICT_ID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DictEntity entity) {
        // Unlike getKey, this does not test for a null entity.
        return entity.getDICT_ID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because DictEntity has setters, which the refreshing readEntity needs.
        return true;
    }

}
