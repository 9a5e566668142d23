/*
 * Answers language lookups from the local database for modules that obtain it as a service. Both
 * public methods resolve the active language the same way: start from the system language, then
 * replace it with the language of the first stored user when any user row exists. Content lookups
 * query the language table for a row matching both the key and that language, and fall back to the
 * caller's default.
 */
package com.galvedex.teslayun.app;

import android.content.Context;
import android.util.Log;

import cn.galvedex.publicmodule.PublicModuleInterface;

import com.galvedex.teslayun.model.database.bean.Language;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.dao.LanguageDao;
import com.galvedex.teslayun.model.database.helper.DBManager;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;

import io.github.prototypez.appjoint.core.ServiceProvider;

import java.util.List;

@ServiceProvider
public class AppPublicInterface implements PublicModuleInterface {

    String TAG = "AppPublicInterface";

    @Override
    public String getLanguageContentSync(Context context, String key, String defaultValue) {
        // The default is handed down and applied again here, so a blank stored value, not only a
        // missing row, also yields the default.
        String content = queryLanguageValueByName(context, key, defaultValue);
        if (StringUtils.isBlank(content)) {
            content = defaultValue;
        }
        return content;
    }

    @Override
    public String getLanguageNameSync(Context context) {
        return getUserSetLanguage(context);
    }

    //根据名字查询语言包中值的内容
    private String queryLanguageValueByName(Context context, String name, String defaultValue) {
        // The active language is re-read from the user table on each call, so a changed user
        // language takes effect on the next lookup.
        List<Language> languageList = DBManager.getDaoMaster(context).newSession().getLanguageDao()
                .queryBuilder()
                .where(LanguageDao.Properties.Name.eq(name),
                        LanguageDao.Properties.LangName.eq(getUserSetLanguage(context))).build().list();
        if (languageList != null && languageList.size() > 0) {
            // When several rows match, only the first one returned is used.
            return languageList.get(0).getValue();
        } else {
            return defaultValue;
        }
    }

    //得到用户设置的语言
    private String getUserSetLanguage(Context context) {
        String userLang = LanguageUtil.getSystemLanguage();
        Log.i(TAG, "系统语言：" + userLang);
        List<User> userList = DBManager.getDaoMaster(context).newSession().getUserDao().queryBuilder().list();
        // Only the first user row counts; its language name replaces the system language even if
        // that name is null.
        if (userList != null && userList.size() > 0) {
            userLang = userList.get(0).getLangName();
            Log.i(TAG, "用户语言：" + userLang);
        }
        return userLang;
    }

}
