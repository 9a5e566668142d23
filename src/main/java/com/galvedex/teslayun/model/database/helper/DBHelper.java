/*
 * Gives table-specific helpers a common way to reach the shared greenDAO session and to write
 * entities of type T. Each call fetches the session from DBManager, which also refreshes
 * openHelper, and getDao then picks the DAO from the entity's runtime class. The write methods do
 * nothing or return false on a null argument. updateData, deleteAllData and deleteData catch
 * exceptions, print them and return false, while both insertData methods let exceptions propagate.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.dao.DaoMaster;
import com.galvedex.teslayun.model.database.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 各表 DBHelper 的基类：取会话，以及按实体类型插入、更新、删除。
 * <p>
 * The entity argument only selects the DAO (by its class), so deleteAllData(new Company()) clears
 * the COMPANY table. Read and write sessions are the same DBManager session.
 */
public abstract class DBHelper<T> {

    /**
     * The database's open helper, for raw queries (TreeNodeDBHelper). Set by the session getters,
     * so the database is opened on first use rather than when the helper is built.
     */
    protected DaoMaster.DevOpenHelper openHelper;

    public DaoSession getReadDaoSession() {
        openHelper = DBManager.getOpenHelper();
        return DBManager.getDaoSession();
    }

    public DaoSession getWriteDaoSession() {
        openHelper = DBManager.getOpenHelper();
        return DBManager.getDaoSession();
    }

    @SuppressWarnings("unchecked")
    private AbstractDao<T, ?> getDao(T t) {
        // The cast is unchecked: the session looks up the DAO registered for the entity's runtime
        // class, so T must be an entity type the session knows.
        return (AbstractDao<T, ?>) getWriteDaoSession().getDao(t.getClass());
    }

    /** Inserts the entity, replacing a row with the same key. */
    public void insertData(T t) {
        if (t != null) {
            getDao(t).insertOrReplace(t);
        }
    }

    /** Inserts all entities in one transaction, replacing rows with the same key. */
    public void insertData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // The first element alone chooses the DAO, so every element is written to that
            // element's table in a single transaction.
            getDao(list.get(0)).insertOrReplaceInTx(list);
        }
    }

    /**
     * Writes the entity: its row is replaced, or inserted when the table does not hold it yet
     * (so the first login user can be stored this way). Returns false if the write failed.
     */
    public boolean updateData(T t) {
        if (t == null) {
            return false;
        }
        try {
            getDao(t).insertOrReplace(t);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Empties the table of the argument's type. */
    public boolean deleteAllData(T t) {
        if (t == null) {
            return false;
        }
        try {
            getDao(t).deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the entity's row by its key. */
    public boolean deleteData(T t) {
        if (t == null) {
            return false;
        }
        try {
            getDao(t).delete(t);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
