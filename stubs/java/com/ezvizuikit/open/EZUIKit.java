// Stand-in for EZVIZ UIKit's com.ezvizuikit.open.EZUIKit (not served; no video service here): keeps the app key
// and access token that EZUIPlayer needs before it will prepare a stream.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {
    static String appKey;
    static String accessToken;

    /**
     * Only stores the key; the application is ignored here.
     */
    public static void initWithAppKey(Application application, String appKey) { EZUIKit.appKey = appKey; }
    public static void setAccessToken(String accessToken) { EZUIKit.accessToken = accessToken; }

    static boolean isReady() { return appKey != null && !appKey.isEmpty() && accessToken != null && !accessToken.isEmpty(); }
}
