/*
 * Reads the company row that belongs to the logged-in user, matching the company id against the
 * department id stored on the user record from UserDBHelper.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.dao.CompanyDao;

/**
 * 公司 DBHelper
 *
 */

public class CompanyDBHelper extends DBHelper<Company> {

    private static CompanyDBHelper mInstance = null;

    /**
     * Creates the shared helper on the first call; later calls return the stored instance.
     */
    public static CompanyDBHelper getInstance() {
        if (null == mInstance) {
            synchronized (CompanyDBHelper.class) {
                mInstance = new CompanyDBHelper();
            }
        }
        return mInstance;
    }

    private CompanyDBHelper() {
    }

    public Company queryCurrentCompany() {
        Company company = null;
        try {
            // The user's department id is the key for the company row, so company data follows
            // whoever is logged in.
            User loginUser = UserDBHelper.getInstance().queryLoginUser();
            company = getReadDaoSession().getCompanyDao().queryBuilder().where(CompanyDao.Properties
                    .Id.eq(loginUser.getDeptId())).unique();
        } catch (Exception e) {
            // Any exception, including one from unique() when more than one row matches, is
            // printed and the method returns null.
            e.printStackTrace();
        }
        return company;
    }
}
