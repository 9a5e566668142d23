/*
 * Reads and writes the app's default SharedPreferences, always looked up from the application
 * context. saveData picks the typed put from the runtime class of the value. The getters read
 * through getAll(), so a key stored with another type is converted instead of throwing
 * ClassCastException.
 */
package com.galvedex.teslayun.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

//默认 SharedPreferences 读写
public class SharedPreferencesUtils {

    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * 按值的类型保存（String、Integer、Boolean、Float、Long），其它类型存 toString()；null 删除该键。
     */
    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (data == null) editor.remove(key);
        else if (data instanceof Boolean) editor.putBoolean(key, (Boolean) data);
        else if (data instanceof Integer) editor.putInt(key, (Integer) data);
        else if (data instanceof Long) editor.putLong(key, (Long) data);
        else if (data instanceof Float) editor.putFloat(key, (Float) data);
        else editor.putString(key, data.toString());
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value, but a failed write is not reported.
        editor.apply();
    }

    /**
     * 未保存时为 null；非字符串值转成字符串。
     */
    public static String getStrData(Context context, String key) {
        // A key saved as an Integer 5 comes back as "5" here, where getString would throw.
        Object value = sp(context).getAll().get(key);
        return value == null ? null : value.toString();
    }

    /**
     * 未保存时为 false；字符串 "true" 也算 true。
     */
    public static boolean getBoolData(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        // A stored Boolean is returned as it is; any other value is parsed ignoring case, so the
        // String "TRUE" gives true and an Integer 1 gives false.
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
