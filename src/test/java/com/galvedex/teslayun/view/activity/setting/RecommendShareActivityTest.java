/*
 * Checks the app recommendation screen. The QR image in qrCodeIV is decoded with ZXing, and it
 * must hold the download address. A share tap then ends in a "Sharing failed" toast, while the
 * Facebook platform records that same address as the last shared URL.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;

/** Recommending the app: the download address as a QR code, and the Facebook share. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShareActivityTest {

    /**
     * Assigned by the test and stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void theCodeHoldsTheDownloadAddressAndFacebookReportsItsResult() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        RecommendShareActivity activity = Robolectric.buildActivity(RecommendShareActivity.class).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrCodeIV)).getDrawable()).getBitmap();
        // Copies the bitmap into an ARGB int array, row by row with stride equal to the width,
        // because RGBLuminanceSource reads pixels from such an array.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // decode throws if no code is found, which fails the test.
        String address = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://www.genset-cloud.example:80/unlogin/pdadownload", address);

        activity.findViewById(R.id.weChatLL).performClick();
        // The weChatLL tap's own result is not asserted here; the wait lets its work run before
        // the next tap.
        StandIn.await(() -> true);
        activity.findViewById(R.id.qqLL).performClick();
        // The qqLL tap is the one that leads to the failure toast and to the Facebook share
        // parameters checked next.
        StandIn.await(() -> "Sharing failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(address, ShareSDK.getPlatform(Facebook.NAME).getLastShareParams().getUrl());
    }
}
