/*
 * Builds AdvertDetailActivity with an AdvertVO extra and checks two things: the WebView loads the
 * advert's HttpUrl, and a dialog waits until the WebViewClient's onPageFinished closes it.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.AdvertVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The old advert page: nothing starts it, so it is opened with the extra it reads. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDetailActivityTest {

    @Test
    public void loadsTheAdvertsPageBehindAWaitingDialog() {
        AdvertVO advert = new AdvertVO();
        advert.setHttpUrl("https://harbour.example/news/500kva");
        AdvertDetailActivity screen = Robolectric.buildActivity(AdvertDetailActivity.class,
                new Intent().putExtra(AdvertVO.class.getName(), advert)).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        assertEquals("https://harbour.example/news/500kva", shadowOf(page).getLastLoadedUrl());
        // Taken right after setup and before the page finishes, so the latest dialog is the
        // waiting one.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Robolectric loads no page, so the client's callback is called by hand for the page
        // finishing.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://harbour.example/news/500kva");
        assertFalse(waiting.isShowing());
    }
}
