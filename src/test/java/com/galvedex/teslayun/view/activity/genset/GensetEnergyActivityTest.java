/*
 * Opens the energy screen for unit 102 after a record is added to the server's energies, waits for
 * the first load, then sets a one-day date range and checks that the four metrics are all asked
 * again for that day. metricsAsked reads the server's received queryList requests and gathers
 * their typeId values, so a count of four means every metric was asked, in any order. The record's
 * rumElec of 10.456 ends in the range summary as 10.46kWh, rounded to two places.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** A genset's energy: four metrics, one date search for all of them. */
@RunWith(RobolectricTestRunner.class)
public class GensetEnergyActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gathers the typeId of each queryList request whose startDate equals the one given; null
     * picks the requests sent with no startDate, those of the first load. Being a set, repeated
     * requests for one metric count once.
     */
    private Set<String> metricsAsked(String startDate) {
        Set<String> types = new HashSet<>();
        for (StandInServer.Received r : server.received("app/unitrunother/queryList")) {
            if (startDate == null ? r.param("startDate") == null : startDate.equals(r.param("startDate"))) {
                types.add(r.param("typeId"));
            }
        }
        return types;
    }

    @Test
    public void theFourMetricsLoadAndADateRangeRequeriesThemAll() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        String first = GensetScreens.thisMonth(1);
        GensetScreens.data(server).getAsJsonArray("energies").add(JsonParser.parseString("{\"unitId\": 102, \"runDate\": \""
                + first + "\", \"lastUpdateDate\": \"" + first + " 20:00:00\", \"rumElec\": \"10.456\", \"runOil\": \"3\"}"));
        GensetEnergyActivity energy = Robolectric.buildActivity(GensetEnergyActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        // The four tabs have their lists: a late one would overwrite the range's.
        StandIn.await(() -> metricsAsked(null).size() == 4 && !GensetScreens.spinning(energy.getWindow().getDecorView()));
        // The unit id comes from the GensetVO put in the intent, here 102.
        assertEquals("102", server.received("app/unitrunother/queryList").get(0).param("unitId"));

        energy.findViewById(R.id.rightIV).performClick();
        Dialog search = GensetScreens.dialogWith(R.id.sureBtn);
        // Start and end are both set to the first of the month, giving a one-day range; idling the
        // main looper after each tap lets the calendar popup's choice reach its field before the
        // next field opens.
        for (int field : new int[]{R.id.startTimeUV, R.id.endTimeUV}) {
            search.findViewById(field).performClick();
            GensetScreens.tapDay(GensetScreens.dialogWith(R.id.calendarView).getWindow().getDecorView(), first);
            shadowOf(Looper.getMainLooper()).idle();
        }
        search.findViewById(R.id.sureBtn).performClick();
        StandIn.await(() -> metricsAsked(first).size() == 4);
        StandIn.await(() -> "Power in range:10.46kWh".equals(GensetScreens.text(energy, R.id.timeTV)));
        assertEquals(first + " to " + first, GensetScreens.text(energy, R.id.dateTV));
    }
}
