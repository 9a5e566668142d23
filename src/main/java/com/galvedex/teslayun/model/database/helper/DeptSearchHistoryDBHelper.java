/*
 * Keeps per-user department search history. Reads are filtered to the logged-in user from
 * UserDBHelper and sorted newest first by CurrentTime. Inserting removes an existing entry with
 * the same name before adding the new one, so a repeated search leaves a single row.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.DeptSearchHistory;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.dao.DeptSearchHistoryDao;

import java.util.List;

/**
 * 部门搜索历史 DBHelper
 *
 */

public class DeptSearchHistoryDBHelper extends DBHelper<DeptSearchHistory> {

    private static DeptSearchHistoryDBHelper mInstance = null;

    /**
     * Creates the shared helper on the first call; later calls return the stored instance.
     */
    public static DeptSearchHistoryDBHelper getInstance() {
        if (null == mInstance) {
            synchronized (DeptSearchHistoryDBHelper.class) {
                mInstance = new DeptSearchHistoryDBHelper();
            }
        }
        return mInstance;
    }

    private DeptSearchHistoryDBHelper() {

    }

    /**
     * Returns the logged-in user's entries in descending CurrentTime order. It returns null, not
     * an empty list, when an exception is caught.
     */
    public List<DeptSearchHistory> querySearchHistoryList() {
        List<DeptSearchHistory> deptSearchHistoryList = null;
        try {
            User user = UserDBHelper.getInstance().queryLoginUser();
            deptSearchHistoryList = getReadDaoSession().getDeptSearchHistoryDao().queryBuilder()
                                                       .where(DeptSearchHistoryDao.Properties.UserId.eq(user
                                                               .getId()))
                                                       .orderDesc(DeptSearchHistoryDao.Properties
                                                               .CurrentTime)
                                                       .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptSearchHistoryList;
    }

    /**
     * Narrows the user's history to names containing value. For example, value "ab" becomes the
     * pattern "%ab%", which matches "lab" and "abc". Any % or _ inside value also acts as a LIKE
     * wildcard, and a null value turns into the text "null".
     */
    public List<DeptSearchHistory>querySearchHistoryListBySearchData(String value) {
        List<DeptSearchHistory> deptSearchHistoryList = null;
        try {
            User user = UserDBHelper.getInstance().queryLoginUser();
            deptSearchHistoryList = getReadDaoSession().getDeptSearchHistoryDao().queryBuilder()
                                                       .where(DeptSearchHistoryDao.Properties.UserId.eq(user
                                                               .getId()), DeptSearchHistoryDao
                                                               .Properties.Name.like("%" + value +
                                                               "%"))
                                                       .orderDesc(DeptSearchHistoryDao.Properties
                                                               .CurrentTime)
                                                       .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptSearchHistoryList;
    }

    /**
     * Replaces any stored entry that has the same name with the given one, then stamps it with the
     * logged-in user's id. The name lookup uses Name alone, so a matching row from any user is the
     * one deleted.
     */
    public void insertSearchHistory(DeptSearchHistory history) {
        try {

            // unique() returns null when no row has this name and throws when several do. In that
            // second case the catch below runs and nothing is inserted.
            DeptSearchHistory historyDB = getReadDaoSession().getDeptSearchHistoryDao()
                                                .queryBuilder()
                                                .where(DeptSearchHistoryDao.Properties.Name.eq
                                                        (history.getName()))
                                                .unique();

            DeptSearchHistory unique = getReadDaoSession().getDeptSearchHistoryDao().queryBuilder()
                                                          .where(DeptSearchHistoryDao.Properties
                                                                  .Name.eq(history.getName()))
                                                          .unique();
            // Deleting before inserting keeps at most one row per name after a repeated search.
            if (null != historyDB) {
                getWriteDaoSession().getDeptSearchHistoryDao().delete(historyDB);
            }

            User user = UserDBHelper.getInstance().queryLoginUser();
            // The user id is set here rather than by the caller, so the row shows up in the
            // user-filtered queries above.
            history.setUserId(user.getId());
            getWriteDaoSession().getDeptSearchHistoryDao().insert(history);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
