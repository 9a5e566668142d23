/*
 * Opens BrowserOpenFileActivity on a fileUrl extra and checks its download cache. The file is
 * saved in document under FileUtil's base path, named by the SHA-1 of the full url plus the url's
 * extension, and a second visit opens that copy without a new request. A failed download leaves no
 * file behind. Each test starts its own StandInServer, and tearDown stops it.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** An Office/PDF link of a web page, downloaded once and shown by the TBS reader. */
@RunWith(RobolectricTestRunner.class)
public class BrowserOpenFileActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsTheFileOnceThenOpensItFromThePhone() throws Exception {
        server = StandIn.start(null);
        String url = server.url() + "/files/manual.pdf";
        server.files().put("files/manual.pdf", "%PDF-1.4 manual".getBytes()); // the document the page links to
        // Hashing the full url maps the same link to the same file each time; the extension, pdf
        // here, comes from the url.
        File cached = new File(FileUtil.getBasePath() + "/document", EncryptUtils.encryptSHA1ToString(url) + ".pdf");
        Robolectric.buildActivity(BrowserOpenFileActivity.class, new Intent().putExtra("fileUrl", url)).setup();
        Dialog downloading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !downloading.isShowing()); // the download is done and opened
        assertTrue(cached.exists());
        assertEquals(1, server.received("files/manual.pdf").size());

        Robolectric.buildActivity(BrowserOpenFileActivity.class, new Intent().putExtra("fileUrl", url)).setup();
        // One idle pass lets any request the second visit would send reach the server before the
        // count is checked again.
        StandIn.await(() -> true);
        assertEquals(1, server.received("files/manual.pdf").size());
    }

    @Test
    public void aFailedDownloadKeepsNothingSoTheNextVisitTriesAgain() throws Exception {
        server = StandIn.start(null);
        String url = server.url() + "/files/gone.xlsx";
        // With the server stopped before the visit, the download cannot connect.
        server.stop();
        BrowserOpenFileActivity screen = Robolectric.buildActivity(BrowserOpenFileActivity.class,
                new Intent().putExtra("fileUrl", url)).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog(); // shown when the download started
        StandIn.await(() -> !progress.isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertFalse(new File(FileUtil.getBasePath() + "/document", EncryptUtils.encryptSHA1ToString(url) + ".xlsx").exists());
        // tearDown stops whatever server the field holds; this one takes the place of the stopped
        // one.
        server = StandIn.start(null);
    }
}
