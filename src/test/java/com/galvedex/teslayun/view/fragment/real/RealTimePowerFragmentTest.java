/*
 * Robolectric tests of RealTimePowerFragment for unit 102. showPowerWithL1ToL2 logs in and sets
 * the server's live value with id 189 to the given volts. It then runs the two presenters that
 * store value types and live values in RealTimeDBHelper, and waits until both are stored for that
 * id. Only then does it add the fragment to a plain RxAppCompatActivity with the unit as its
 * argument and call refreshRealTimeInfo, so the fragment reads a database that is already filled.
 * The tests check the shown texts and, after the main looper has idled, the bar's progress.
 */
package com.galvedex.teslayun.view.fragment.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.presenter.real.RealTimeTypePresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.real.RealScreens;
import com.galvedex.teslayun.view.widget.BarView;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The generator line-voltage page, which nothing in this version shows: started with the argument it reads. */
@RunWith(RobolectricTestRunner.class)
public class RealTimePowerFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        RealScreens.stop(server);
    }

    @Test
    public void showsTheLineVoltagesAndFrequencyOfTheLiveValues() throws Exception {
        RealTimePowerFragment power = showPowerWithL1ToL2("401");
        assertEquals("401V", ((TextView) power.getView().findViewById(R.id.l1_2TV)).getText().toString());
        assertEquals("F: 0.0Hz", ((TextView) power.getView().findViewById(R.id.fTV)).getText().toString());
    }

    @Test
    public void aBarAnimationEndsExactlyOnItsValue() throws Exception {
        RealTimePowerFragment power = showPowerWithL1ToL2("400");
        assertEquals("400V", ((TextView) power.getView().findViewById(R.id.l1_2TV)).getText().toString());
        // 400 V of the 988.95 V range (1.5 x 1.735 x the default 380 V) is 0.404 of the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0.404f, ((BarView) power.getView().findViewById(R.id.l1_2BarView)).getProgress(), 0f);
    }

    /** Logs in, loads the live values with L1-L2 at the given volts and shows the power fragment of unit 102. */
    private RealTimePowerFragment showPowerWithL1ToL2(String volts) throws Exception {
        server = RealScreens.startLoggedIn();
        // The store is edited under the server's lock before either presenter requests the values.
        synchronized (server) {
            for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("realTime")) {
                // Only the entry with id 189 gets the new value, stored as a string just as the
                // test passes it.
                if (e.getAsJsonObject().get("id").getAsLong() == 189) e.getAsJsonObject().addProperty("dataValue", volts);
            }
        }
        GensetVO genset = RealScreens.genset(server, 102);
        // A plain RxAppCompatActivity is enough to host both the presenters and the fragment.
        RxAppCompatActivity host = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        // Value types are requested first; the wait below needs both the type and the value of id
        // 189 in the database.
        new RealTimeTypePresenter(host).getRealTimeVOList(genset.getControlBrand(), genset.getControlModel(), genset.getId());
        new RealTimePresenter(host).getRealTimeList(genset.getHostId(), genset.getControlBrand());
        // Comparing the stored value with volts, rather than only checking that a row exists,
        // keeps an older stored value from passing.
        StandIn.await(() -> RealTimeDBHelper.getInstance().queryRealTimeValueTypeById(189L) != null
                && volts.equals(RealTimeDBHelper.getInstance().queryRealTimeValueById(189L).getDataValue()));

        RealTimePowerFragment power = new RealTimePowerFragment();
        Bundle arguments = new Bundle();
        // The fragment reads the unit from its arguments under GensetVO's class name as the key.
        arguments.putSerializable(GensetVO.class.getName(), genset);
        power.setArguments(arguments);
        // commitNow creates the fragment's view right away, so refreshRealTimeInfo on the next
        // line has views to fill.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, power).commitNow();
        power.refreshRealTimeInfo();
        return power;
    }
}
