/*
 * Resolves which of three language codes the app uses, applies it to Android resources, and looks
 * up translated strings and the device time-zone label. getUserSetLanguage prefers the logged-in
 * user's stored language, then a saved preference, then the system language. The system language
 * is computed once and cached in a static field. The chosen code becomes its mapped Locale only if
 * it also appears in the language-type table and in allLanguageMap; otherwise it becomes
 * Locale.US. attachBaseContext applies it by creating a configured context on API 24 and later,
 * while changeAppLanguage updates the existing Resources in place.
 */
package com.galvedex.teslayun.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.LanguageTypeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LanguageUtil {

    private static final String TAG = "LanguageUtil";
    public static final String ENGLISH = "en_US";//英文
    public static final String SIMPLIFIED_CHINESE = "zh_CN";//简体中文
    public static final String TRADITIONAL_CHINESE = "zh_TW";//繁体中文

    /**
     * Maps each supported code to its Locale; a code missing from this map resolves to Locale.US
     * even when the database lists it.
     */
    private static HashMap<String, Locale> allLanguageMap = new HashMap<String, Locale>(3) {
        {
            put(ENGLISH, Locale.US);
            put(SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
            put(TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE);
        }
    };
    private static String systemLanguage;

    //获取系统语言
    public static String getSystemLanguage() {
        // The value is cached on the first call for the rest of the process, so a later change to
        // the system locale is not seen. The default locale string, such as "zh_CN" or
        // "zh_TW_#Hant", is matched by substring; anything else, for example "en_GB" or "zh_HK",
        // becomes en_US.
        if (systemLanguage == null) {
            systemLanguage = Locale.getDefault().toString();
            if (systemLanguage != null && (systemLanguage.contains(SIMPLIFIED_CHINESE) || systemLanguage.contains(TRADITIONAL_CHINESE))) {
                if (systemLanguage.contains(SIMPLIFIED_CHINESE))
                    systemLanguage = SIMPLIFIED_CHINESE; //返回简体中文

                else if (systemLanguage.contains(TRADITIONAL_CHINESE))
                    systemLanguage = TRADITIONAL_CHINESE; //返回繁体中文
            } else {
                systemLanguage = ENGLISH; //返回英文
            }
        }
        return systemLanguage;

    }

    /**
     * 获取现在的语言
     *
     * @return
     */
    public static String getUserSetLanguage() {
        // Falls back through three sources: the logged-in user's langName, then the "langName"
        // preference, then the system language. A blank value at any step passes on to the next.
        String lang = getSystemLanguage();
        User user = UserDBHelper.getInstance().queryLoginUser();
        if (user != null && !StringUtils.isBlank(user.getLangName())) {
            lang = user.getLangName();
        } else {
            String langName = SPUtils.getInstance().getString("langName");
            if (StringUtils.isNotBlank(langName)) {
                lang = langName;
            }
        }
        return lang;
    }

    /**
     * Both the locale and the layout direction are set on the configuration.
     */
    public static void changeAppLanguage(Context context, String lang) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Unlisted or unmapped codes resolve to Locale.US, and the layout direction is taken from
        // the same locale.
        Locale locale = getLocaleByLanguage(lang);
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        DisplayMetrics dm = resources.getDisplayMetrics();
        // Updates this Resources object in place, so later lookups through it use the new locale.
        resources.updateConfiguration(config, dm);
    }

    /**
     * 处理7.0多语言切换
     *
     * @param context
     * @return
     */
    public static Context attachBaseContext(Context context) {
        // Below API 24 the context is returned unchanged, so no language is applied here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? updateResources(context, getUserSetLanguage()) : context;
    }

    private static boolean isSupportLanguage(String language) {
        List<LanguageType> list = LanguageTypeDBHelper.getInstance().queryAllLanguageType();
        // A missing or empty language-type table means no code is supported, so every language
        // falls back to Locale.US.
        if (list != null && list.size() > 0) {
            for (LanguageType languageType : list) {
                if (language.equals(languageType.getId())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private static Locale getLocaleByLanguage(String language) {
        // Example: "zh_TW" listed in the table gives Locale.TRADITIONAL_CHINESE; a listed code
        // missing from allLanguageMap, or any unlisted code, gives Locale.US.
        return isSupportLanguage(language) ? allLanguageMap.get(language) == null ? Locale.US : allLanguageMap.get(language) : Locale.US;
    }

    private static Context updateResources(Context context, String language) {
        Resources resources = context.getResources();

        Locale locale = getLocaleByLanguage(language);

        Configuration configuration = resources.getConfiguration();

        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // A one-entry LocaleList makes the chosen locale the only one in the configuration's
        // locale list.
        configuration.setLocales(localeList);
        Logs.i(TAG, "language=" + language + "------>>>" + locale.getLanguage());
        // createConfigurationContext returns a new context; the locale only takes effect through
        // the returned one.
        context = context.createConfigurationContext(configuration);
        return context;
    }


    public static String getLanguageContent(String key) {
        return getLanguageContent(key, "");
    }

    public static String getLanguageContent(String key, String defaultValue) {
        // Translated text is read from the language table by key. A null or empty result yields
        // defaultValue, which the one-argument form sets to "".
        String content = LanguageDBHelper.getInstance().queryLanguageValueByName(key);
        if (!StringUtils.isEmpty(content)) {
            return content;
        } else {
            return defaultValue;
        }
    }

    public static String getCurrentTimeZone() {
        TimeZone tzT = TimeZone.getDefault();
        // getOffset at the current instant includes any daylight-saving shift in effect now.
        int timeOffset = tzT.getOffset(System.currentTimeMillis());
        return getGmtOffsetString(timeOffset);
    }

    /**
     * 将时区偏移毫秒数转换成标准时间格式：GMT+08:00
     *
     * @param offsetMillis
     * @return
     */
    public static String getGmtOffsetString(int offsetMillis) {
        // Milliseconds become whole minutes, then hours and minutes with a separate sign. Example:
        // 19800000 ms is 330 minutes, giving "GMT+05:30"; -12600000 ms is -210 minutes, giving
        // "GMT-03:30".
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        return String.format("GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
