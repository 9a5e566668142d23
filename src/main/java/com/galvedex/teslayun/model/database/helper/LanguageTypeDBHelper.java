/*
 * Reads the stored language kinds. The current kind is the row whose id equals the language name
 * that LanguageUtil reports as the user's setting.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.dao.LanguageTypeDao;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.List;

/**
 * 语言种类 DBHelper
 *
 */

public class LanguageTypeDBHelper extends DBHelper<LanguageType> {

    private static LanguageTypeDBHelper mInstance = null;

    /**
     * Creates the shared helper on the first call; later calls return the stored instance.
     */
    public static LanguageTypeDBHelper getInstance() {
        if (null == mInstance) {
            synchronized (LanguageTypeDBHelper.class) {
                mInstance = new LanguageTypeDBHelper();
            }
        }
        return mInstance;
    }

    private LanguageTypeDBHelper() {
    }

    /**
     * Returns null when no row matches or when an exception is caught, for example from unique()
     * finding several rows.
     */
    public LanguageType queryCurrentLanguageType() {
        try {
            return getReadDaoSession().getLanguageTypeDao().queryBuilder().where(LanguageTypeDao
                            .Properties.Id.eq(LanguageUtil.getUserSetLanguage()))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every row with no filter or explicit order. Exceptions are not caught here.
     */
    public List<LanguageType> queryAllLanguageType() {
        return getReadDaoSession().getLanguageTypeDao().queryBuilder().list();
    }
}
