/*
 * Looks up translated text rows stored per language. The language comes from
 * LanguageUtil.getUserSetLanguage(), so results follow the user's current setting. Deletion by
 * language name allows one language's rows to be removed as a whole.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.Language;
import com.galvedex.teslayun.model.database.dao.LanguageDao;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.List;

/**
 * 语言 DBHelper
 *
 */

public class LanguageDBHelper extends DBHelper<Language> {

    private static LanguageDBHelper mInstance = null;

    /**
     * Creates the shared helper on the first call; later calls return the stored instance.
     */
    public static LanguageDBHelper getInstance() {
        if (null == mInstance) {
            synchronized (LanguageDBHelper.class) {
                mInstance = new LanguageDBHelper();
            }
        }
        return mInstance;
    }

    private LanguageDBHelper() {

    }

    /**
     * Finds the text for a key in the user's current language. It returns the first match's value,
     * or an empty string when there is no match or an exception occurs.
     */
    public String queryLanguageValueByName(String name) {
        try {
            List<Language> list = getReadDaoSession().getLanguageDao().queryBuilder()
                                                     .where(LanguageDao.Properties.Name.eq(name),
                                                             LanguageDao.Properties.LangName.eq(
                                                                     LanguageUtil
                                                                             .getUserSetLanguage()))
                                                     .list();
            if (null != list && list.size() > 0) {
                return list.get(0).getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Tells whether any rows exist for the current language. There is no try block here, so query
     * exceptions reach the caller.
     */
    public boolean checkUserCurrentLanguageListIsExist() {
        long count = getReadDaoSession().getLanguageDao().queryBuilder().where(LanguageDao.Properties
                        .LangName.eq(LanguageUtil.getUserSetLanguage()))
                                        .count();
        return count > 0;
    }

    /**
     * Runs a parameterised DELETE straight on the database, with the language name bound to the ?
     * placeholder. Because it skips the DAO, entities already held in an identity scope are not
     * removed.
     */
    public void deleteLanguageByLangName(String langName) {
        getWriteDaoSession().getLanguageDao().getDatabase().execSQL("DELETE FROM LANGUAGE" +
                " WHERE LANG_NAME = ?", new Object[]{langName});
    }

}
