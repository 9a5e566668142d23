/*
 * Robolectric test of the Mine tab's refuel-order entry. It builds MainActivity for a logged-in
 * account, finds the PersonFragment view and taps orderOilManageUV. It then checks the start
 * request DCUniMPSDK recorded: the refuel mini-program id and splash class, the order-list
 * redirect path, and the session passed in its arguments.
 */
package com.galvedex.teslayun.view.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.DCUniMPRefuelSplashView;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.presenter.pay.DCUniMPPresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The refuel orders of the Mine tab: the uni-app mini program, opened with the session (its row is hidden in this version). */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentRefuelTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void refuelOrdersOpenTheMiniProgramWithTheSession() throws Exception {
        server = StandIn.start(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ManagerSession.login("demo@teslayun.test")).setup().get();
        View mine = null;
        // The loop keeps the last PersonFragment found; the test fails with a NullPointerException
        // if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) mine = f.getView();
        }
        assertEquals(View.GONE, mine.findViewById(R.id.oilOrderLL).getVisibility());
        // The entry sits inside a row that is GONE, yet performClick still runs its listener, so
        // the path stays testable.
        mine.findViewById(R.id.orderOilManageUV).performClick();

        DCUniMPSDK.StartRequest start = DCUniMPSDK.getInstance().getLastStart();
        assertEquals(DCUniMPPresenter.refuelMPAppId, start.appid);
        assertEquals(DCUniMPRefuelSplashView.class, start.splashClass);
        assertEquals("pages/index/refuel-order-list?action=redirect", start.redirectPath);
        // A non-empty JSESSIONID is checked first, so the equality below cannot pass on two empty
        // values.
        assertTrue(!RequestServer.JSESSIONID.isEmpty());
        assertEquals(RequestServer.JSESSIONID, start.arguments.getString("JSESSIONID"));
        assertEquals("demo-token", start.arguments.getString("token"));
        // The user argument is text that must contain the account.
        assertTrue(start.arguments.getString("user").contains("demo@teslayun.test"));
    }
}
