/*
 * Thin wrappers over android.util.Log that write only while the static DEBUG flag is true;
 * String.valueOf turns a null msg into the text "null" before it reaches Log.
 */
package com.galvedex.teslayun.util;

import android.util.Log;

//日志，DEBUG 为 false 时不输出
public class Logs {

    /**
     * Public and mutable, so any caller can switch all four methods off or on at runtime; it is
     * read again on every call.
     */
    public static boolean DEBUG = true;

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }
}
