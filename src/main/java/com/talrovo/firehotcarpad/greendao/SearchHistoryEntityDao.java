/*
 * Stores SearchHistoryEntity objects in a SQLite table with a Long key in column _id and five
 * nullable text columns. createTable and dropTable manage the schema. The bindValues overloads
 * copy an entity into a prepared statement for writing, and readKey and readEntity copy a cursor
 * row back out. All of them rely on one column order: Properties ordinals 0 to 5, the CREATE TABLE
 * columns, cursor offsets 0 to 5 and bind indices 1 to 6 must change together.
 */
package com.talrovo.firehotcarpad.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrovo.firehotcarpad.entity.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTORY_ENTITY".
*/
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /**
     * Properties of entity SearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the entity key, stored in _id. Each
         * ordinal is the column's position counted from the cursor offset.
         */
        public final static Property SEARCH_ID = new Property(0, Long.class, "SEARCH_ID", true, "_id");
        public final static Property Ajlx = new Property(1, String.class, "ajlx", false, "AJLX");
        public final static Property Ajlxmc = new Property(2, String.class, "ajlxmc", false, "AJLXMC");
        public final static Property Ajdj = new Property(3, String.class, "ajdj", false, "AJDJ");
        public final static Property Ajdjmc = new Property(4, String.class, "ajdjmc", false, "AJDJMC");
        public final static Property Keyword = new Property(5, String.class, "keyword", false, "KEYWORD");
    }


    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a repeated call
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, inserting NULL there makes SQLite assign the row id,
        // which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: SEARCH_ID
                "\"AJLX\" TEXT," + // 1: ajlx
                "\"AJLXMC\" TEXT," + // 2: ajlxmc
                "\"AJDJ\" TEXT," + // 3: ajdj
                "\"AJDJMC\" TEXT," + // 4: ajdjmc
                "\"KEYWORD\" TEXT);"); // 5: keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // Statements are reused, and a null field is skipped below, so clearing first makes it
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long SEARCH_ID = entity.getSEARCH_ID();
        if (SEARCH_ID != null) {
            // Bind indices are 1-based, so each index is the Property ordinal plus one. A null key
            // stays unbound so SQLite picks the id.
            stmt.bindLong(1, SEARCH_ID);
        }
 
        String ajlx = entity.getAjlx();
        if (ajlx != null) {
            stmt.bindString(2, ajlx);
        }
 
        String ajlxmc = entity.getAjlxmc();
        if (ajlxmc != null) {
            stmt.bindString(3, ajlxmc);
        }
 
        String ajdj = entity.getAjdj();
        if (ajdj != null) {
            stmt.bindString(4, ajdj);
        }
 
        String ajdjmc = entity.getAjdjmc();
        if (ajdjmc != null) {
            stmt.bindString(5, ajdjmc);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(6, keyword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        // Same binding as the DatabaseStatement overload, for a plain SQLiteStatement; keep both
        // in step.
        stmt.clearBindings();
 
        Long SEARCH_ID = entity.getSEARCH_ID();
        if (SEARCH_ID != null) {
            stmt.bindLong(1, SEARCH_ID);
        }
 
        String ajlx = entity.getAjlx();
        if (ajlx != null) {
            stmt.bindString(2, ajlx);
        }
 
        String ajlxmc = entity.getAjlxmc();
        if (ajlxmc != null) {
            stmt.bindString(3, ajlxmc);
        }
 
        String ajdj = entity.getAjdj();
        if (ajdj != null) {
            stmt.bindString(4, ajdj);
        }
 
        String ajdjmc = entity.getAjdjmc();
        if (ajdjmc != null) {
            stmt.bindString(5, ajdjmc);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(6, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. It is 0 for a plain query and
        // larger when other columns come first; with offset 4 the key is column 4 and keyword
        // column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // A SQL NULL column becomes Java null, not 0 or an empty string.
        SearchHistoryEntity entity = new SearchHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // SEARCH_ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ajlx
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ajlxmc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ajdj
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ajdjmc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // keyword
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        // Refills an existing instance using the same order and null handling.
        entity.setSEARCH_ID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAjlx(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAjlxmc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAjdj(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAjdjmc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKeyword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // Storing the row id SQLite assigned lets a later update or delete of this instance reach
        // the new row.
        entity.setSEARCH_ID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistoryEntity entity) {
        if(entity != null) {
            return entity.getSEARCH_ID();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SearchHistoryEntity entity) {
        // Unlike getKey, this needs a non-null entity; a null key means it has no row id yet.
        return entity.getSEARCH_ID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changed instances back through update.
        return true;
    }
    
}
