/*
 * Maps LanguageType objects to the LANGUAGE_TYPE table through greenDAO's AbstractDao, which runs
 * the statements and calls these hooks to bind and read fields. Unlike rowid-keyed tables, the key
 * here is a caller-supplied string in column ID. An entity must therefore carry its id before
 * insert, and the insert never assigns one. Field ordinals, the CREATE TABLE column list, the bind
 * indices and the cursor reads all follow one order and must change together.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.LanguageType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LANGUAGE_TYPE".
 */
public class LanguageTypeDao extends AbstractDao<LanguageType, String> {

    public static final String TABLENAME = "LANGUAGE_TYPE";

    /**
     * Properties of entity LanguageType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The string primary key in column ID is declared NOT NULL. It is not a rowid alias, so
         * rows are found by exactly the string the caller stored.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property VersionId = new Property(2, Long.class, "versionId", false, "VERSION_ID");
    }


    public LanguageTypeDao(DaoConfig config) {
        super(config);
    }
    
    public LanguageTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL makes SQLite reject an insert whose id is NULL. A plain insert
        // repeating an existing id fails on the key's uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"LANGUAGE_TYPE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VERSION_ID\" INTEGER);"); // 2: versionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LANGUAGE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanguageType entity) {
        // Clearing leaves any null field as SQL NULL instead of a value left over from an earlier
        // entity on a reused statement. For a null id, that NULL then trips the NOT NULL
        // constraint.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The id is bound as a string at parameter 1, one above its ordinal 0.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            // versionId is a Long bound with bindLong as parameter 3, matching ordinal 2 and the
            // INTEGER column VERSION_ID.
            stmt.bindLong(3, versionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanguageType entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
        // same parameters in the same order.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(3, versionId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from the first column of this entity's slice. With offset 0,
        // that is column ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LanguageType readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order id, name, versionId, and each is null when
        // its column is NULL.
        LanguageType entity = new LanguageType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // versionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LanguageType entity, int offset) {
        // Overwrites all three fields of the given object in place, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // versionId is read with getLong to match the INTEGER column and the Long field.
        entity.setVersionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LanguageType entity, long rowId) {
        // The key is the language code itself (for example "zh_CN"), never a rowid.
        return entity.getId();
    }
    
    @Override
    public String getKey(LanguageType entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LanguageType entity) {
        // Requires a non-null entity. The result is false for a null id, which could not be stored
        // because ID is NOT NULL.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao refill existing LanguageType objects through the setter-based
        // readEntity overload.
        return true;
    }
    
}
