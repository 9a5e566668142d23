// Stand-in for the DCloud uniMP SDK's mini program host screen (DCloud UniMP is not served; there is no uni-app
// runtime here): shows the splash view of the class startApp was given and nothing else; back closes it, and the
// splash's onCloseSplash runs as it closes.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class DCUniMPHostActivity extends Activity {

    static final String EXTRA_APPID = "io.dcloud.appid";
    static final String EXTRA_SPLASH = "io.dcloud.splash";

    private FrameLayout root;
    private IDCUniMPAppSplashView splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        setContentView(root);
        String splashName = getIntent().getStringExtra(EXTRA_SPLASH);
        if (splashName != null) {
            try {
                splash = (IDCUniMPAppSplashView) Class.forName(splashName).getDeclaredConstructor().newInstance();
                root.addView(splash.getSplashView(this, getIntent().getStringExtra(EXTRA_APPID)));
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e("DCUniMPSDK", "stand-in: no splash " + splashName + ": " + e);
            }
        }
    }

    @Override
    public void finish() {
        if (splash != null) {
            splash.onCloseSplash(root);
            splash = null;
        }
        super.finish();
    }
}
