/*
 * Robolectric test of the region popup on the monitor tab. After SignedIn.demoOnMain, it keeps
 * tapping the region label until a dialog shows, then waits for Europe to appear in it and for the
 * marquee to start flipping. It then taps Europe and checks four things: the statistics are
 * requested again, the label shows the new region, the logged-in user's service address changes
 * and the popup closes.
 */
package com.galvedex.teslayun.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.setting.SignedIn;
import com.stx.xmarqueeview.XMarqueeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The monitor tab's region popup. */
@RunWith(RobolectricTestRunner.class)
public class PopupSwitchAreaTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aRegionChosenInThePopupIsShownKeptAndReloads() throws Exception {
        server = StandIn.start(null);
        MainActivity main = SignedIn.demoOnMain();
        TextView region = main.findViewById(R.id.switchRegionTV);
        // The tap sits inside the polled condition, so each poll taps again and the loop ends on
        // the first tap that leaves a dialog showing.
        StandIn.await(() -> {
            region.performClick(); // before the regions have come, a tap only asks for them again
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // This is the dialog the loop above just saw showing.
        Dialog popup = ShadowDialog.getLatestDialog();
        StandIn.await(() -> SignedIn.find(popup.getWindow().getDecorView(), "Europe") != null);
        XMarqueeView marquee = main.findViewById(R.id.marqueeView);
        StandIn.await(marquee::isFlipping); // the card's first statistics
        // Counted before the tap, so the check below proves a new request rather than the first
        // load.
        int statistics = server.received("v5/app/userindex/statistics").size();
        SignedIn.tap(popup.getWindow().getDecorView(), "Europe");
        // The statistics reload: the marquee stops for it and moves on once they have come.
        assertFalse(marquee.isFlipping());
        StandIn.await(marquee::isFlipping);
        assertTrue(server.received("v5/app/userindex/statistics").size() > statistics);
        assertEquals("Region:Europe", region.getText().toString());
        // The chosen region's server address must be saved on the logged-in user, not only shown.
        assertEquals("http://eu.server.example:80/", UserDBHelper.getInstance().queryLoginUser().getNetworkServiceUrl());
        assertFalse(popup.isShowing());
    }
}
