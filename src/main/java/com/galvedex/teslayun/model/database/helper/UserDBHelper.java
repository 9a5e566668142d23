/*
 * Keeps the logged-in user in a static cache backed by the user table. The first query loads the
 * first stored row, updates replace the cache, and deleting all users clears it.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.User;

import java.util.List;

public class UserDBHelper extends DBHelper<User> {

    private static User loginUser;

    private static UserDBHelper mInstance;

    public static UserDBHelper getInstance() {
        if (mInstance == null) {
            synchronized (UserDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new UserDBHelper();
                }
            }
        }
        return mInstance;
    }

    private UserDBHelper() {
    }

    /**
     * While nothing is cached, each call queries again; an empty table returns null.
     */
    public User queryLoginUser() {
        if (loginUser == null) {
            List<User> users = getReadDaoSession().getUserDao().queryBuilder().list();
            if (users != null && users.size() > 0) {
                loginUser = users.get(0);
            }
        }
        return loginUser;
    }

    @Override
    public boolean updateData(User user) {
        // The cache is set before the write, so it holds the new user even if the write fails.
        loginUser = user;
        return super.updateData(user);
    }

    @Override
    public boolean deleteAllData(User user) {
        loginUser = null;
        return super.deleteAllData(user);
    }
}
