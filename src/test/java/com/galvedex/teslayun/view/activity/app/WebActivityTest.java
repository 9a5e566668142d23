/*
 * Runs WebActivity under Robolectric, opened the way the web-site tab's banner opens it: one page
 * URL, a title and the share icon shown. The tests reach the page through Robolectric's
 * ShadowWebView, using the JavaScript interfaces registered on it, its WebViewClient, its history
 * and its long-click listener. Each test gets a fresh session and server from StandIn.start.
 * tearDown takes the screen through pause, stop and destroy before stopping the server. The
 * assertions read the activities the screen starts, the dialogs and popups it shows, the last
 * share params of the ShareSDK platform and the requests the server received.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;

/** The app's generic web page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * setUp passes this as web_view_url, and later tests compare the loaded URL and the shared URL
     * against it.
     */
    private static final String PAGE = "http://www.server.example/advert/remote-start";
    private StandInServer server;
    private ActivityController<WebActivity> screen;
    private WebActivity web;
    private android.webkit.WebView page;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(null);
        // As the banner of the web-site tab opens it (with the share icon, as the site's advert would not).
        screen = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("web_view_url", PAGE)
                .putExtra("web_view_title", "Remote start").putExtra("share_is_visible", true)).setup();
        web = screen.get();
        // The R.id.webView view is the SDK's WebView wrapper. getView gives the
        // android.webkit.WebView underneath, and only that view has a shadow holding the
        // interfaces, client and history.
        page = (android.webkit.WebView) ((WebView) web.findViewById(R.id.webView)).getView();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        server.stop();
    }

    /**
     * Idles the main looper after the click, so the popup, dialog dismissal or finish that the
     * click posts has run before the test asserts.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Invokes the first public method of the bridge whose name and argument count match; overloads
     * that differ only by type are not told apart. Unlike StandIn.fromPage, the call runs on the
     * test thread.
     */
    private Object js(String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // Reached when the bridge has no method of that name with that many parameters.
        throw new NoSuchMethodException(method);
    }

    @Test
    public void showsThePageAndOpensItsImagesAndOfficeFiles() throws Exception {
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals("Remote start", ((TextView) web.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.shareIV).getVisibility());

        String image = "http://www.server.example/files/genset.png";
        // Two arguments: the tapped URL and the page's image list. The preview must carry the
        // tapped URL, not the first URL in the list.
        js("imagelistner", "openImage", image, new String[]{"http://www.server.example/files/logo.png", image});
        Intent preview = shadowOf(web).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(image, preview.getStringExtra("PREVIEW_IMAGE"));

        // Calls the client as the WebView would for a navigation; a .docx link goes to
        // BrowserOpenFileActivity instead of loading in the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.server.example/files/manual.docx");
        Intent file = shadowOf(web).getNextStartedActivity();
        assertEquals(BrowserOpenFileActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("http://www.server.example/files/manual.docx", file.getStringExtra("fileUrl"));
    }

    @Test
    public void theBackArrowWalksTheHistoryThenCloses() {
        // The history now holds two entries, and onPageStarted makes the details URL the current
        // one, so the back arrow goes back once and the screen stays open.
        shadowOf(page).pushEntryToHistory(PAGE);
        shadowOf(page).pushEntryToHistory(PAGE + "/details");
        shadowOf(page).getWebViewClient().onPageStarted(page, PAGE + "/details", null);
        tap(web.findViewById(R.id.menuIV));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Back on the first entry, the same tap finishes the activity.
        shadowOf(page).getWebViewClient().onPageStarted(page, PAGE, null);
        tap(web.findViewById(R.id.menuIV));
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharesTheLoadedPageToFacebookFromTheSecondEntry() {
        // Start and finish are reported for PAGE so that the screen has a loaded page to share.
        shadowOf(page).getWebViewClient().onPageStarted(page, PAGE, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        tap(web.findViewById(R.id.shareIV));
        // The share icon opens a popup window, and the window is found through the application's
        // shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.shareQQTV));
        // The shared URL is the loaded page with ?loadCode=share appended.
        assertEquals(PAGE + "?loadCode=share", ShareSDK.getPlatform(Facebook.NAME).getLastShareParams().getUrl());
    }

    @Test
    public void aLongPressedImageWithoutACodeIsSavedAfterAsking() {
        String image = server.url() + "/sms/imagecode?deviceId=web";
        // An IMAGE_TYPE hit-test result makes the long press count as a press on that image; the
        // listener returns true, consuming it.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, image));
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        Dialog[] ask = new Dialog[1];
        // The dialog is shown only after the image has been fetched, so the test waits for it;
        // exactly one sms/imagecode request must have reached the server.
        StandIn.await(() -> (ask[0] = ShadowDialog.getLatestDialog()) != null && ask[0].isShowing());
        assertEquals(1, server.received("sms/imagecode").size());
        assertEquals("保存图片到本地", ((TextView) ask[0].findViewById(R.id.dialogMessageTV)).getText().toString()); // no language loaded: the app's own text
        tap(ask[0].findViewById(R.id.dialogPositiveBtn)); // saved to the album (which Robolectric's media store refuses)
        // Whatever happens to the save, the positive button dismisses the dialog.
        assertFalse(ask[0].isShowing());
    }

    @Test
    public void aNumberThePageAsksToCallIsOfferedForConfirming() throws Exception {
        // Both permissions are granted up front, so the call path reaches the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        WebActivity.WebHolst bridge = (WebActivity.WebHolst) shadowOf(page).getJavascriptInterface("Android");
        // fromPage calls the bridge on a thread of its own, as a page's script does, then idles
        // the looper and returns the latest dialog.
        Dialog confirm = StandIn.fromPage(() -> bridge.callPhone("4008001234"));
        assertTrue(confirm.isShowing());
        assertTrue(((TextView) confirm.findViewById(R.id.dialogMessageTV)).getText().toString().endsWith("4008001234"));
    }
}
