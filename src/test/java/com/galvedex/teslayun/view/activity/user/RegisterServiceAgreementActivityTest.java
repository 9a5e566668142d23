package com.galvedex.teslayun.view.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvedex.teslayun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The service agreement page, which no screen of this version opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterServiceAgreementActivityTest {

    @Test
    public void aNumberThePageAsksToCallIsOfferedForConfirming() throws Exception {
        RegisterServiceAgreementActivity agreement = Robolectric.buildActivity(RegisterServiceAgreementActivity.class).setup().get();
        WebView page = agreement.findViewById(R.id.webView);
        RegisterServiceAgreementActivity.WebHolst bridge = (RegisterServiceAgreementActivity.WebHolst) shadowOf(page).getJavascriptInterface("Android");
        // A page calls the bridge on its own thread, not the main one.
        Thread script = new Thread(() -> bridge.callPhone("4008001234"));
        script.setUncaughtExceptionHandler((thread, error) -> { }); // a failure shows as no dialog, not as the app's crash
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(((TextView) confirm.findViewById(R.id.dialogMessageTV)).getText().toString().endsWith("4008001234"));
    }
}
