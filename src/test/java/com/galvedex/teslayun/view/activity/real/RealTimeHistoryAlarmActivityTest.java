/*
 * Tests RealTimeHistoryAlarmActivity on unit 102. open builds the screen, waits for its parameters
 * to reach the local database and for the first monitor/loadHistoryData request. lastQuery reads
 * the most recent of those requests. One test chooses parameters, then a day and an hour range,
 * and checks the query bounds and the charts in the list. The other switches to point-in-time mode
 * and checks that an empty answer shows the no-data text.
 */
package com.galvedex.teslayun.view.activity.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.github.mikephil.charting.data.LineData;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** History curves of chosen parameters, opened as the genset home's "History" tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeHistoryAlarmActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        RealScreens.stop(server);
    }

    /**
     * Starts its own server, so every test gets a fresh store.
     */
    private RealTimeHistoryAlarmActivity open() throws Exception {
        server = RealScreens.startLoggedIn();
        Intent intent = new Intent().putExtra(GensetVO.class.getName(), RealScreens.genset(server, 102));
        RealTimeHistoryAlarmActivity history = Robolectric.buildActivity(RealTimeHistoryAlarmActivity.class, intent).setup().get();
        // Its parameters, and the day's curves of the default ones.
        StandIn.await(() -> RealTimeDBHelper.getInstance().queryRealTimeValueTypeById(182L) != null);
        StandIn.loaded();
        // The screen has already queried the curves of its default parameters.
        assertFalse(server.received("monitor/loadHistoryData").isEmpty());
        return history;
    }

    private StandInServer.Received lastQuery() {
        // Takes the last element; open has already asserted the list is not empty.
        return server.received("monitor/loadHistoryData").get(server.received("monitor/loadHistoryData").size() - 1);
    }

    @Test
    public void chosenParametersAreDrawnForTheChosenDayAndHours() throws Exception {
        RealTimeHistoryAlarmActivity history = open();
        history.findViewById(R.id.addIV).performClick();
        RealScreens.chooseParameters(history, "Engine", "Engine speed", "Coolant temperature");
        StandIn.loaded();
        // The query carries the chosen codes in tick order.
        assertEquals("182,529", lastQuery().param("controCodeId"));

        // titleLL opens the calendar; scrollToCalendar moves to the month so the day text "10" can
        // be tapped, and the two hour chips set the start and end before yesTV confirms.
        history.findViewById(R.id.titleLL).performClick();
        ((CalendarView) history.findViewById(R.id.calendarView)).scrollToCalendar(2026, 12, 10);
        RealScreens.tap(history.getWindow().getDecorView(), "10");
        RealScreens.tap(history.getWindow().getDecorView(), "6h");
        RealScreens.tap(history.getWindow().getDecorView(), "14h");
        history.findViewById(R.id.yesTV).performClick();
        StandIn.loaded();
        // The bounds are the chosen day at the chosen whole hours, with zero minutes and seconds.
        assertEquals("2026-12-10 06:00:00", lastQuery().param("startDate"));
        assertEquals("2026-12-10 14:00:00", lastQuery().param("endDate"));
        // One LineData per chosen parameter; the first item is Coolant temperature, so list order
        // is not the tick order.
        StandIn.await(() -> history.recyclerView.getAdapter().getItemCount() == 2);
        LineData first = (LineData) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) history.recyclerView.getAdapter()).getData().get(0);
        assertEquals("Coolant temperature", first.getDataSets().get(0).getLabel());
        assertEquals(9, first.getEntryCount());
        assertEquals(View.GONE, history.noDataTV.getVisibility());
    }

    @Test
    public void byPointOfTimeAsksForThatMomentAndAnEmptyAnswerShowsNoData() throws Exception {
        RealTimeHistoryAlarmActivity history = open();
        // The default parameters have no history, so the no-data text shows before any change.
        StandIn.await(() -> history.noDataTV.getVisibility() == View.VISIBLE);
        history.findViewById(R.id.typeLL).performClick();
        Dialog[] modes = new Dialog[1];
        // The mode dialog is found by its option text, because it has none of the app dialog's
        // buttons; the first showing match is used.
        StandIn.await(() -> (modes[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && RealScreens.find(d.getWindow().getDecorView(), "By point in time") != null).findFirst().orElse(null)) != null);
        RealScreens.tap(modes[0].getWindow().getDecorView(), "By point in time");
        StandIn.loaded();
        // A point-in-time query carries queryTime and no startDate.
        assertNotNull(lastQuery().param("queryTime"));
        assertNull(lastQuery().param("startDate"));
        assertEquals(View.VISIBLE, history.noDataTV.getVisibility());
    }
}
