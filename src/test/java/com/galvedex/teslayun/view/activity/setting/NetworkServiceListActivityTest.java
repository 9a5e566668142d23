/*
 * Checks that choosing a region on NetworkServiceListActivity saves both its server URL and its
 * name on the logged-in user. It then checks that only the chosen row shows its right-hand mark.
 * The row() helper climbs from a label to its enclosing UtilityView so the mark image can be read.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the network service region from the Mine tab's list. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceListActivityTest {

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
    public void theChosenRegionIsKeptAndMarked() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        NetworkServiceListActivity activity = Robolectric.buildActivity(NetworkServiceListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        StandIn.await(() -> SignedIn.find(root, "Europe") != null);
        // The tap climbs from the "Europe" label to its nearest clickable parent, which is the
        // row.
        SignedIn.tap(root, "Europe");
        StandIn.await(() -> true);
        User user = UserDBHelper.getInstance().queryLoginUser();
        assertEquals("http://eu.server.example:80/", user.getNetworkServiceUrl());
        assertEquals("Europe", user.getNetworkServiceName());
        // After the choice, "Europe" shows its mark and "Global" does not.
        assertEquals(View.VISIBLE, row(root, "Europe").getRightImageView().getVisibility());
        assertEquals(View.GONE, row(root, "Global").getRightImageView().getVisibility());
    }

    /**
     * Returns the UtilityView that contains the view showing this name. It climbs parents until it
     * reaches one.
     */
    private static UtilityView row(View root, String name) {
        View view = SignedIn.find(root, name);
        while (!(view instanceof UtilityView)) {
            view = (View) view.getParent();
        }
        return (UtilityView) view;
    }
}
