/*
 * Keeps the login state as an enum, cached in a static field and persisted as an int in the
 * default SharedPreferences. The first read loads the stored value; a missing key reads as 0, and
 * only 1 counts as logged in. updateLoginStatus sets the cache and saves the int.
 */
package com.galvedex.teslayun.util;

import android.preference.PreferenceManager;

import com.galvedex.teslayun.app.MyApplication;

public class LoginStatusUtil {

    public enum LoginStatus {
        OUT(0),
        IN(1);


        LoginStatus(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }

    private static final String KEY_LOGIN_STATUS = "key_login_status";

    private static LoginStatus currentLoginStatus;

    public static LoginStatus getLoginStatus() {
        if (currentLoginStatus == null) {
            int status = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt(KEY_LOGIN_STATUS, 0);
            if (status == LoginStatus.IN.getValue()) {
                currentLoginStatus = LoginStatus.IN;
            } else {
                currentLoginStatus = LoginStatus.OUT;
            }
        }
        return currentLoginStatus;
    }

    public static boolean isLogin() {
        switch (getLoginStatus()) {
            case IN:
                return true;
            default:
                return false;
        }
    }

    public static void updateLoginStatus(LoginStatus loginStatus) {
        currentLoginStatus = loginStatus;
        // apply() writes in the background, but the cache is set first, so reads in this process
        // see the new state at once.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putInt(KEY_LOGIN_STATUS, currentLoginStatus.getValue()).apply();
    }

}
