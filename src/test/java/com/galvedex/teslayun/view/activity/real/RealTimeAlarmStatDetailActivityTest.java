/*
 * Tests the alarm correlation-curve screen. openTheAlarm opens unit 102's dashboard on its alarm
 * tab, taps the alarm row, and builds RealTimeAlarmStatDetailActivity from the intent the
 * dashboard started. Each test seeds the store first, because the dashboard opens curves only when
 * the unit's service list holds "0"; one test also adds a cleared alarm. The assertions read the
 * monitor/alarmAnaly requests the server received (query time and the comma-joined code ids) and
 * the number of data sets in the LineChart.
 */
package com.galvedex.teslayun.view.activity.real;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One current alarm's correlation curves, opened as the dashboard's alarm list opens it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAlarmStatDetailActivityTest {

    /**
     * Assigned inside each test, and stopped in tearDown even when the test fails.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        RealScreens.stop(server);
    }

    /** Opens unit 102's dashboard on its alarm tab and, once its services and parameters are in, the given alarm's curves. */
    private RealTimeAlarmStatDetailActivity openTheAlarm(String alarm) throws Exception {
        // Tab index 0 is the alarm tab, where the alarm rows are listed.
        Intent intent = new Intent().putExtra(GensetVO.class.getName(), RealScreens.genset(server, 102)).putExtra("adapter_real_time", 0);
        RealTimeInfoActivity info = Robolectric.buildActivity(RealTimeInfoActivity.class, intent).setup().get();
        // The unit's services and its parameters are in.
        StandIn.await(() -> "[\"0\"]".equals(SPUtils.getInstance().getString("SERVER_KEY"))
                && RealTimeDBHelper.getInstance().queryRealTimeValueTypeById(182L) != null);
        // tap waits until the alarm's text shows and clicks its clickable row.
        RealScreens.tap(info.getWindow().getDecorView(), alarm);
        // The dashboard does not start the screen itself under Robolectric, so the screen is built
        // from the captured intent.
        return Robolectric.buildActivity(RealTimeAlarmStatDetailActivity.class,
                RealScreens.started(info, RealTimeAlarmStatDetailActivity.class)).setup().get();
    }

    @Test
    public void chosenParametersAreDrawnAroundTheAlarmTime() throws Exception {
        server = RealScreens.startLoggedIn();
        // The unit has the standard service, as a test sets it; the alarm tab of the dashboard opens the curves.
        server.store().getAsJsonObject("data").getAsJsonArray("unitServices").add(JsonParser.parseString("{\"unitId\": 102, \"serverType\": \"0\"}"));
        RealTimeAlarmStatDetailActivity detail = openTheAlarm("High coolant temperature");
        // The unit's last values, then the curves around the alarm.
        StandIn.loaded();
        // The first curve request asks at the alarm's live time, the same value the dashboard test
        // reads from the AlarmVO extra.
        assertEquals("2026-12-10 09:00:00", server.received("monitor/alarmAnaly").get(0).param("queryDate"));
        // A current alarm has no clearing time to switch to.
        assertEquals(View.GONE, detail.findViewById(R.id.choiceTimeIV).getVisibility());

        // addIV starts the parameter chooser, which chooseParameters picks up from the started
        // intents.
        detail.findViewById(R.id.addIV).performClick();
        RealScreens.chooseParameters(detail, "Engine", "Engine speed", "Coolant temperature");
        StandIn.loaded();
        assertEquals(2, server.received("monitor/alarmAnaly").size());
        // The code ids are joined in the order the names were ticked: 182 for Engine speed, then
        // 529.
        assertEquals("182,529", server.received("monitor/alarmAnaly").get(1).param("controCodeId"));
        LineChart chart = detail.findViewById(R.id.lineChart);
        StandIn.await(() -> chart.getData() != null && ((LineData) chart.getData()).getDataSets().size() == 2);
        // LineData.getEntryCount sums the entries of both data sets.
        assertEquals(10, ((LineData) chart.getData()).getEntryCount());
    }

    @Test
    public void newParametersAreDrawnForTheOtherTimeTooAfterBothWereShown() throws Exception {
        server = RealScreens.startLoggedIn();
        synchronized (server) {
            JsonObject data = server.store().getAsJsonObject("data");
            data.getAsJsonArray("unitServices").add(JsonParser.parseString("{\"unitId\": 102, \"serverType\": \"0\"}"));
            data.getAsJsonArray("gensets").get(1).getAsJsonObject().addProperty("codeIds", "518");
            // The unit's first past alarm, with the time it was cleared.
            data.getAsJsonArray("alarmHistory").set(0, JsonParser.parseString("{\"id\": 7, \"unitId\": 102, \"hostId\": \"H10002\", \"name\": \"Overspeed\","
                    + " \"viewName\": \"Overspeed\", \"liveTime\": \"2026-12-10 09:00:00\", \"clearTime\": \"2026-12-10 11:00:00\"}"));
        }
        RealTimeAlarmStatDetailActivity detail = openTheAlarm("Overspeed");
        LineChart chart = detail.findViewById(R.id.lineChart);
        // One data set at first, for the preset code 518 alone.
        StandIn.await(() -> chart.getData() != null && ((LineData) chart.getData()).getDataSets().size() == 1);
        // The curves around the clearing time, then the new parameters for it.
        tap(detail, R.id.choiceTimeTV);
        tap(detail, R.id.clearTV);
        StandIn.await(() -> server.received("monitor/alarmAnaly").size() == 2);
        StandIn.loaded();
        tap(detail, R.id.addIV);
        RealScreens.chooseParameters(detail, "Engine", "Engine speed", "Coolant temperature");
        // Three sets: 518 plus the two chosen parameters.
        StandIn.await(() -> ((LineData) chart.getData()).getDataSets().size() == 3);

        // Back to the occurrence time: its curves are asked for again, with the new parameters.
        tap(detail, R.id.choiceTimeTV);
        // happenTV returns to the occurrence time, and the assertions check that its curves are
        // asked for again with all three codes, 518 first.
        tap(detail, R.id.happenTV);
        StandIn.loaded();
        assertEquals(3, ((LineData) chart.getData()).getDataSets().size());
        StandInServer.Received last = server.received("monitor/alarmAnaly").get(server.received("monitor/alarmAnaly").size() - 1);
        assertEquals("2026-12-10 09:00:00", last.param("queryDate"));
        assertEquals("518,182,529", last.param("controCodeId"));
    }

    /** Taps a view of the screen once it shows (and ButterKnife takes clicks again). */
    private static void tap(android.app.Activity activity, int id) {
        // Waits for the view to become visible, then clicks that exact view; unlike
        // RealScreens.tap, it matches by id and does not climb to a clickable parent.
        StandIn.await(() -> activity.findViewById(id).getVisibility() == View.VISIBLE);
        activity.findViewById(id).performClick();
    }
}
