/*
 * Maps TreeNode objects to rows of the TREE_NODE SQLite table through greenDAO's AbstractDao,
 * keyed by the nullable Long id. Each field has one fixed ordinal that is at once its column
 * position in createTable, its bind position minus one in both bindValues overloads, and its
 * cursor column relative to offset in readKey and readEntity, so adding or reordering a column
 * means changing all of these together. On writes the base class calls bindValues and, after an
 * insert, updateKeyAfterInsert to copy the new row id back; on reads it calls readKey and
 * readEntity with the offset where this table's columns start in the cursor.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.TreeNode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TREE_NODE".
 */
public class TreeNodeDao extends AbstractDao<TreeNode, Long> {

    public static final String TABLENAME = "TREE_NODE";

    /**
     * Properties of entity TreeNode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which doubles as the column position; only
         * Id passes true as primary key, and its column is _id while the others use upper-case
         * names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * viewSort is an Integer kept in an INTEGER column: bindValues widens it with bindLong and
         * readEntity reads it back with getInt.
         */
        public final static Property ViewSort = new Property(3, Integer.class, "viewSort", false, "VIEW_SORT");
    }


    public TreeNodeDao(DaoConfig config) {
        super(config);
    }
    
    public TreeNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // NULL id gets a generated key; the other columns have no NOT NULL constraint, matching
        // the nullable wrapper fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TREE_NODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_ID\" INTEGER," + // 1: parentId
                "\"NAME\" TEXT," + // 2: name
                "\"VIEW_SORT\" INTEGER);"); // 3: viewSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREE_NODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TreeNode entity) {
        // The statement can be reused for several entities; clearing first makes every field
        // skipped below bind as NULL instead of keeping the previous entity's value. Example: id
        // null and name "A" leaves position 1 NULL, so SQLite picks the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer viewSort = entity.getViewSort();
        if (viewSort != null) {
            stmt.bindLong(4, viewSort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TreeNode entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; the
        // two must stay identical, positions included.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer viewSort = entity.getViewSort();
        if (viewSort != null) {
            stmt.bindLong(4, viewSort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TreeNode readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the row: with offset 0 name comes from
        // column 2, with offset 4 (four columns of another table first) from column 6.
        TreeNode entity = new TreeNode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // viewSort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TreeNode entity, int offset) {
        // Refills an existing object in place using the same positions as the constructor call
        // above; NULL columns overwrite fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setViewSort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TreeNode entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it into the entity lets later updates
        // and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TreeNode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TreeNode entity) {
        // Unlike getKey this expects a non-null entity; it reports a key once id is set, either by
        // the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true: the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }
    
}
