// Stand-in for DCloud uniMP SDK's io.dcloud.feature.sdk.DCUniMPSDK (DCloud UniMP is not served; there is no uni-app
// runtime here): startApp records the request (see getLastStart()) and opens the stand-in host screen
// (DCUniMPHostActivity), which shows the splash view the caller names and runs no mini program.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private StartRequest lastStart;

    private DCUniMPSDK() {}

    public static DCUniMPSDK getInstance() { return INSTANCE; }

    /**
     * Always false here, unlike the SDK, where it turns true once initialization has finished.
     */
    public boolean isInitialize() { return false; }

    public void startApp(Context context, String appid, Class<? extends IDCUniMPAppSplashView> splashClass,
                         String redirectPath, JSONObject arguments) throws Exception {
        lastStart = new StartRequest(appid, splashClass, redirectPath, arguments);
        Log.i("DCUniMPSDK", "stand-in: uni-app " + appid + " not run, path=" + redirectPath + " args=" + arguments);
        Intent host = new Intent(context, DCUniMPHostActivity.class)
                .putExtra(DCUniMPHostActivity.EXTRA_APPID, appid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (splashClass != null) {
            host.putExtra(DCUniMPHostActivity.EXTRA_SPLASH, splashClass.getName());
        }
        context.startActivity(host);
    }

    /** The last startApp request, or null. */
    public StartRequest getLastStart() { return lastStart; }

    public static class StartRequest {
        public final String appid, redirectPath;
        public final Class<? extends IDCUniMPAppSplashView> splashClass;
        public final JSONObject arguments;

        StartRequest(String appid, Class<? extends IDCUniMPAppSplashView> splashClass, String redirectPath, JSONObject arguments) {
            this.appid = appid; this.splashClass = splashClass; this.redirectPath = redirectPath; this.arguments = arguments;
        }
    }
}
