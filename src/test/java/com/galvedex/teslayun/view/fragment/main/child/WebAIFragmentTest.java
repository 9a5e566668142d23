/*
 * Checks WebAIFragment on the home screen, opened through openTab with zh_CN. The test verifies
 * the URL the page loads, its mixed-content setting, and that office-file links go to
 * BrowserOpenFileActivity. It also checks that the page bridge's callPhone shows a confirmation
 * dialog.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import static com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragmentTest.loaded;
import static com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.BrowserOpenFileActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AI service tab, which the home screen shows only in simplified Chinese. */
@RunWith(RobolectricTestRunner.class)
public class WebAIFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // openTab leaves the MainActivity controller in WebsiteListFragmentTest.main. It is torn
        // down before the server stops.
        WebsiteListFragmentTest.main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheServicePageAndOpensItsOfficeFiles() throws Exception {
        server = StandIn.start(null);
        WebAIFragment ai = openTab(server, "zh_CN", 1, WebAIFragment.class);
        assertEquals("https://ai.cloud.example/WORKSPACE_ID/apps/APP_ID/", loaded(ai.getView()));

        // The Tencent WebView wraps a platform WebView, returned by getView. Its shadow holds the
        // client, the settings and the bridge.
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) ai.getView().findViewById(R.id.webView)).getView();
        // The https page takes nothing over plain http.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // Calls the client as if the page followed a link to an .xlsx file. The fragment must hand
        // that URL to BrowserOpenFileActivity as fileUrl.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://ai.cloud.example/files/price-list.xlsx");
        Intent file = shadowOf(ai.getActivity()).getNextStartedActivity();
        assertEquals(BrowserOpenFileActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("https://ai.cloud.example/files/price-list.xlsx", file.getStringExtra("fileUrl"));
    }

    @Test
    public void aNumberThePageAsksToCallIsOfferedForConfirming() throws Exception {
        // The call permissions are granted before the tab is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        server = StandIn.start(null);
        WebAIFragment ai = openTab(server, "zh_CN", 1, WebAIFragment.class);
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) ai.getView().findViewById(R.id.webView)).getView();
        WebAIFragment.WebHolst bridge = (WebAIFragment.WebHolst) shadowOf(page).getJavascriptInterface("Android");
        Dialog confirm = StandIn.fromPage(() -> bridge.callPhone("4008001234"));
        assertTrue(confirm.isShowing());
        assertTrue(((TextView) confirm.findViewById(R.id.dialogMessageTV)).getText().toString().endsWith("4008001234"));
    }
}
