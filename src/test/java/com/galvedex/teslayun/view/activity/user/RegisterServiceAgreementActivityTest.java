/*
 * Checks that RegisterServiceAgreementActivity's JavaScript bridge, registered on its WebView as
 * "Android", answers a page's callPhone request. It must show a confirmation dialog whose message
 * ends with the requested number.
 */
package com.galvedex.teslayun.view.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service agreement page, which no screen of this version opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterServiceAgreementActivityTest {

    @Test
    public void aNumberThePageAsksToCallIsOfferedForConfirming() throws Exception {
        RegisterServiceAgreementActivity agreement = Robolectric.buildActivity(RegisterServiceAgreementActivity.class).setup().get();
        WebView page = agreement.findViewById(R.id.webView);
        // The bridge is looked up through Robolectric's shadow by the name the page calls it by,
        // and cast to the activity's WebHolst.
        RegisterServiceAgreementActivity.WebHolst bridge = (RegisterServiceAgreementActivity.WebHolst) shadowOf(page).getJavascriptInterface("Android");
        Dialog confirm = StandIn.fromPage(() -> bridge.callPhone("4008001234"));
        assertTrue(confirm.isShowing());
        assertTrue(((TextView) confirm.findViewById(R.id.dialogMessageTV)).getText().toString().endsWith("4008001234"));
    }
}
