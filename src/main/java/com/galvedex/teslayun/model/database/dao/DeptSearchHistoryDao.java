/*
 * greenDAO data access for department search history rows. It creates and drops the table, binds
 * an entity's fields to statement slots on insert and update, rebuilds entities from cursor rows,
 * and writes the new row id back after an insert. Property ordinals, statement slots and cursor
 * offsets all follow the same column order, so adding or moving a column means changing all three
 * together. The id column is an INTEGER PRIMARY KEY, so SQLite assigns it when it is left unbound.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.DeptSearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEPT_SEARCH_HISTORY".
 */
public class DeptSearchHistoryDao extends AbstractDao<DeptSearchHistory, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL.
     */
    public static final String TABLENAME = "DEPT_SEARCH_HISTORY";

    /**
     * Properties of entity DeptSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match column positions. Only Id is the primary key, and it maps to
         * the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property CurrentTime = new Property(3, Long.class, "currentTime", false, "CURRENT_TIME");
    }


    public DeptSearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public DeptSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement does nothing on an existing table; when false,
        // SQLite fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPT_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"CURRENT_TIME\" INTEGER);"); // 3: currentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPT_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeptSearchHistory entity) {
        // Clears earlier bindings first because statements are reused; a null field then stays
        // unbound and is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one ahead of the property ordinal: id is property 0 but slot 1.
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(4, currentTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeptSearchHistory entity) {
        // Binds the same slots as the DatabaseStatement version, for the platform SQLiteStatement;
        // the two versions must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(4, currentTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query that returns extra
        // columns can read the entity from a later position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeptSearchHistory readEntity(Cursor cursor, int offset) {
        DeptSearchHistory entity = new DeptSearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // currentTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeptSearchHistory entity, int offset) {
        // Fills an existing object instead of creating one, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeptSearchHistory entity, long rowId) {
        // Writes the generated row id onto the entity, so hasKey is true after insert and later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeptSearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeptSearchHistory entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place by their key.
        return true;
    }
    
}
