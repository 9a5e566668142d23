/*
 * Opens PreviewImageActivity on a PREVIEW_IMAGE url at the StandInServer's image-code address. It
 * waits until the ImageView's drawable changes from the placeholder, then checks that the server
 * made a code for that device id.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One image full screen, as a tapped picture opens it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsTheImageFromItsAddress() throws Exception {
        server = StandIn.start(null);
        // An image the stand-in serves: its captcha picture.
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent().putExtra("PREVIEW_IMAGE", server.url() + "/sms/imagecode?deviceId=preview")).setup().get();
        ImageView image = preview.findViewById(R.id.imageView);
        // The placeholder is kept by reference: await compares identity, so any new drawable ends
        // the wait.
        Drawable placeholder = image.getDrawable(); // until the picture arrives
        assertNotNull(placeholder);
        StandIn.await(() -> image.getDrawable() != placeholder);
        // A code stored for deviceId preview shows that the image request reached the server.
        assertNotNull(server.imageCode("preview"));
    }
}
