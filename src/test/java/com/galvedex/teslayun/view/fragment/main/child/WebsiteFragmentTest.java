/*
 * Checks WebsiteFragment, reached by tapping a row of WebsiteListFragment on the en_US home
 * screen, against a StandInServer that setUp starts. openHarbour waits for the site's advert popup
 * before returning the fragment. tap follows each click with a main-looper turn so the next click
 * is taken. The page's load, long press and JavaScript bridge are driven through the shadow of the
 * wrapped platform WebView.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import static com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragmentTest.loaded;
import static com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.presenter.app.AdvertPresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** A company's web site on the home screen's web-site tab. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteFragmentTest {

    /**
     * The exact URL expected for the site: companyId 2 and langValue matching the en_US locale.
     */
    private static final String HARBOUR = "https://harbour.example/unlogin/h5index?companyId=2&id=1&langValue=en_US";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // AdvertPresenter.companyIds is a static collection. It is cleared so entries from an
        // earlier test do not carry over.
        AdvertPresenter.companyIds.clear();
        server = StandIn.start(null);
    }

    @After
    public void tearDown() {
        WebsiteListFragmentTest.main.pause().stop().destroy();
        server.stop();
    }

    /** Opens the tab and taps the list's second site (Harbour Gensets), whose advert pops up once it has come. */
    private WebsiteFragment openHarbour() {
        WebsiteListFragment list = openTab(server, "en_US", 1, WebsiteListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Four rows are awaited before position 2 is tapped.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 4);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        StandIn.await(() -> advert() != null);
        // Child fragment 1 of the parent is the site. Child 0 is the list, which the back test
        // checks.
        return (WebsiteFragment) list.getParentFragment().getChildFragmentManager().getFragments().get(1);
    }

    private static PopupWindow advert() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that has been dismissed counts as none.
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** A user's tap, then the main looper's turn (ButterKnife takes one click a turn). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.webkit.WebView inner(WebsiteFragment site) {
        return (android.webkit.WebView) ((WebView) site.getView().findViewById(R.id.webView)).getView();
    }

    @Test
    public void showsTheSiteWithItsAdvertAndGoesBackToTheList() throws Exception {
        WebsiteFragment site = openHarbour();
        assertEquals(HARBOUR, loaded(site.getView()));
        assertEquals("Harbour Cloud", ((TextView) site.getView().findViewById(R.id.titleTV)).getText().toString());

        // The advert request carries the site's companyId, 2.
        assertEquals("2", server.received("advertisement/getByCompanyId").get(0).param("companyId"));
        View popup = advert().getContentView();
        assertEquals("Harbour Gensets: 500 kVA units in stock", ((TextView) popup.findViewById(R.id.titleTV)).getText().toString());
        popup.findViewById(R.id.queryDetailBtn).performClick();
        Intent next = shadowOf(site.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://harbour.example/news/500kva", next.getStringExtra("web_view_url"));

        // menuIV hides the site and shows the list again.
        tap(site.getView().findViewById(R.id.menuIV));
        StandIn.await(() -> !site.getView().isShown());
        assertTrue(site.getParentFragment().getChildFragmentManager().getFragments().get(0).getView().isShown());
    }

    @Test
    public void sharesThePageOnlyOnceItHasLoaded() throws Exception {
        WebsiteFragment site = openHarbour();
        View share = site.getView().findViewById(R.id.shareIV);
        // Before the page has finished loading, sharing only shows the expected toast text.
        tap(share);
        assertEquals("页面正在加载,请稍后...", ShadowToast.getTextOfLatestToast());

        android.webkit.WebView page = inner(site);
        // Runs the client's start and finish callbacks by hand so the fragment counts the page as
        // loaded.
        shadowOf(page).getWebViewClient().onPageStarted(page, HARBOUR, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, HARBOUR);
        tap(share);
        // The site's advert may pop up too: the share popup is the fragment's own.
        View popup = site.popupWindowShare.getContentView();
        Platform.ShareParams earlier = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams(); // another test's share, if any
        tap(popup.findViewById(R.id.shareWeChatTV));
        // The new share params are detected by identity against the params held before the tap.
        StandIn.await(() -> ShareSDK.getPlatform(Wechat.NAME).getLastShareParams() != earlier);
        // A shared link is the page URL with &loadCode=share appended.
        assertEquals(HARBOUR + "&loadCode=share", ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getUrl());

        tap(share);
        tap(popup.findViewById(R.id.shareQQTV)); // the second entry shares to Facebook
        assertEquals(HARBOUR + "&loadCode=share", ShareSDK.getPlatform(Facebook.NAME).getLastShareParams().getUrl());
    }

    @Test
    public void aNumberOnThePageIsCalledAfterConfirming() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        WebsiteFragment site = openHarbour();
        WebsiteFragment.WebHolst bridge = (WebsiteFragment.WebHolst) shadowOf(inner(site)).getJavascriptInterface("Android");
        Dialog confirm = StandIn.fromPage(() -> bridge.callPhone("+85212345678"));
        assertTrue(((TextView) confirm.findViewById(R.id.dialogMessageTV)).getText().toString().endsWith("+85212345678"));
        // Confirming starts ACTION_CALL with a tel: URI of the number and closes the dialog.
        confirm.findViewById(R.id.dialogPositiveBtn).performClick();
        Intent call = shadowOf(site.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+85212345678", call.getDataString());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aLongPressedImageIsFetchedAndOfferedForSaving() throws Exception {
        WebsiteFragment site = openHarbour();
        // The image is served by the StandInServer, so the fetch shows up in its received
        // requests.
        String image = server.url() + "/sms/imagecode?deviceId=site";
        // The long press lands on an image: IMAGE_TYPE with the image URL.
        shadowOf(inner(site)).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, image));
        // The listener returns true, which consumes the long press.
        assertTrue(shadowOf(inner(site)).getOnLongClickListener().onLongClick(inner(site)));
        // Waits for a showing dialog with a positive button, the save prompt, since the image is
        // fetched first.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveBtn) != null);
        assertEquals(1, server.received("sms/imagecode").size()); // no QR code in it: asks to save
        assertEquals("保存图片到本地", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessageTV)).getText().toString());
    }
}
