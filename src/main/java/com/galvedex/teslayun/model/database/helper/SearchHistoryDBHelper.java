/*
 * Keeps per-user search history. Reads are filtered to the logged-in user from UserDBHelper and
 * sorted newest first by CurrentTime, either all entries or only those whose name contains a
 * search text. Inserting first removes an existing entry with the same name, then stores the new
 * one under the current user.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.SearchHistory;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.dao.SearchHistoryDao;

import java.util.List;

/**
 * 搜索历史 DBHelper
 *
 */

public class SearchHistoryDBHelper extends DBHelper<SearchHistory> {

    private static SearchHistoryDBHelper mInstance = null;

    /**
     * Creates the shared helper on the first call; later calls return the stored instance.
     */
    public static SearchHistoryDBHelper getInstance() {
        if (null == mInstance) {
            synchronized (SearchHistoryDBHelper.class) {
                mInstance = new SearchHistoryDBHelper();
            }
        }
        return mInstance;
    }

    private SearchHistoryDBHelper() {
    }

    /**
     * Returns the logged-in user's entries in descending CurrentTime order, or null if an
     * exception is caught.
     */
    public List<SearchHistory> querySearchHistoryList() {
        List<SearchHistory> searchHistoryList = null;
        try {
            User user = UserDBHelper.getInstance().queryLoginUser();
            searchHistoryList = getReadDaoSession().getSearchHistoryDao().queryBuilder()
                                                   .where(SearchHistoryDao.Properties.UserId.eq
                                                           (user.getId()))
                                                   .orderDesc(SearchHistoryDao.Properties
                                                           .CurrentTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchHistoryList;
    }

    /**
     * Wraps value in % signs for a substring LIKE match. For example, "pump" matches "main pump".
     * Any % or _ in value acts as a wildcard, and a null value becomes the text "null".
     */
    public List<SearchHistory> querySearchHistoryListBySearchData(String value) {
        List<SearchHistory> deptSearchHistoryList = null;
        try {

            User user = UserDBHelper.getInstance().queryLoginUser();
            deptSearchHistoryList = getReadDaoSession().getSearchHistoryDao().queryBuilder()
                                                       .where(SearchHistoryDao.Properties.UserId.eq
                                                               (user.getId()), SearchHistoryDao
                                                               .Properties.Name.like("%" + value +
                                                               "%"))
                                                       .orderDesc(SearchHistoryDao.Properties
                                                               .CurrentTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptSearchHistoryList;
    }

    /**
     * Replaces a stored entry that has the same name, then stamps the new entry with the logged-in
     * user's id before inserting it. The name lookup does not filter by user.
     */
    public void insertSearchHistory(SearchHistory history) {
        try {
            // unique() returns null when the name is new and throws when several rows share it. In
            // that case the catch below runs and the insert is skipped.
            SearchHistory historyDB = getReadDaoSession().getSearchHistoryDao().queryBuilder()
                                                 .where(SearchHistoryDao.Properties.Name.eq
                                                         (history.getName()))
                                                 .unique();
            SearchHistory unique = getReadDaoSession().getSearchHistoryDao()
                                          .queryBuilder()
                                          .where(SearchHistoryDao.Properties.Name.eq(history.getName()))
                                          .unique();
            // Deleting the old row first means a repeated search leaves one row for that name.
            if (null != historyDB) {
                getWriteDaoSession().getSearchHistoryDao().delete(historyDB);
            }

            User user = UserDBHelper.getInstance().queryLoginUser();
            // Setting the user id here makes the new row appear in the user-filtered queries
            // above.
            history.setUserId(user.getId());
            getWriteDaoSession().getSearchHistoryDao().insert(history);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
