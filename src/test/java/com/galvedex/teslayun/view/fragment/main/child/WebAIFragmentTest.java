/*
 * Robolectric test of the AI service tab, opened in simplified Chinese through
 * WebsiteListFragmentTest's openTab, whose MainActivity controller tearDown destroys. It checks
 * the loaded address, then feeds the page's WebViewClient an office-file link. The start of
 * BrowserOpenFileActivity with that link as fileUrl is then checked.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import static com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragmentTest.loaded;
import static com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.BrowserOpenFileActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AI service tab, which the home screen shows only in simplified Chinese. */
@RunWith(RobolectricTestRunner.class)
public class WebAIFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // The activity lives in WebsiteListFragmentTest's static field, so it is taken down here
        // before the server stops.
        WebsiteListFragmentTest.main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheServicePageAndOpensItsOfficeFiles() throws Exception {
        server = StandIn.start(null);
        WebAIFragment ai = openTab(server, "zh_CN", 1, WebAIFragment.class);
        assertEquals("https://ai.cloud.example/WORKSPACE_ID/apps/APP_ID/", loaded(ai.getView()));

        // The Tencent WebView wraps a platform WebView, reached through getView(); Robolectric's
        // shadow of that inner view holds the client.
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) ai.getView().findViewById(R.id.webView)).getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://ai.cloud.example/files/price-list.xlsx");
        Intent file = shadowOf(ai.getActivity()).getNextStartedActivity();
        assertEquals(BrowserOpenFileActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("https://ai.cloud.example/files/price-list.xlsx", file.getStringExtra("fileUrl"));
    }
}
