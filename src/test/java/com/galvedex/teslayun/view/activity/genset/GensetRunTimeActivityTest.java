/*
 * Drives GensetRunTimeActivity under Robolectric against a StandInServer that each test starts for
 * itself. Each test seeds the server's runTimes with runDay, builds the activity with a GensetVO
 * extra for unit 102, then uses StandIn.await to wait for the asynchronous answers. It then checks
 * the views and the requests the server recorded. The month query decides which calendar days can
 * be picked, and the picked start and end days go back out as the range of the list query.
 * tearDown dereferences server, so every test assigns it first.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** A genset's run time per day, with the range calendar. */
@RunWith(RobolectricTestRunner.class)
public class GensetRunTimeActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Appends one record for unit 102, the unit the activity is opened for, to the server's
     * runTimes array. day is a yyyy-MM-dd string as thisMonth returns it and also prefixes
     * lastUpdateDate. hours goes into viewNowTime, the value the range total adds up: 2.00 plus
     * 3.50 gives the 5.50 asserted below.
     */
    private void runDay(String day, String hours) {
        GensetScreens.data(server).getAsJsonArray("runTimes").add(JsonParser.parseString("{\"unitId\": 102, \"runDate\": \""
                + day + "\", \"viewTime\": \"700\", \"viewNowTime\": \"" + hours + "\", \"lastUpdateDate\": \"" + day + " 20:00:00\"}"));
    }

    @Test
    public void onlyDaysWithRunTimeCanBePickedAndThePickedRangeIsQueried() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // Only the first two days get run time, so the third stays greyed and cannot be picked.
        String first = GensetScreens.thisMonth(1), second = GensetScreens.thisMonth(2), third = GensetScreens.thisMonth(3);
        runDay(first, "2.00");
        runDay(second, "3.50");
        GensetRunTimeActivity runTime = Robolectric.buildActivity(GensetRunTimeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        // Until a range is confirmed, the header shows the history title rather than dates.
        StandIn.await(() -> "Run time history".equals(GensetScreens.text(runTime, R.id.dateTV)));
        View calendar = runTime.findViewById(R.id.calendarFL);
        // The month's run-time days reach the calendar: its days with run time are no longer greyed.
        StandIn.await(() -> GensetScreens.pickable(calendar, first) && GensetScreens.pickable(calendar, second));
        // The month query sends only the month: substring(0, 7) of a yyyy-MM-dd day keeps yyyy-MM.
        assertEquals(first.substring(0, 7), server.received("unitRunTime/queryDataMonth").get(0).param("runDate"));

        GensetScreens.tap(runTime.findViewById(R.id.rightIV));
        assertEquals(View.VISIBLE, calendar.getVisibility());
        UtilityView start = runTime.findViewById(R.id.startTimeUV);
        GensetScreens.tap(start);
        // Tapping a day with no run time must leave the start field unset. The assertion accepts
        // an empty field or any text other than that day.
        GensetScreens.tapDay(calendar, third);
        assertTrue(start.getContentText().isEmpty() || !start.getContentText().equals(third));
        GensetScreens.tapDay(calendar, first);
        assertEquals(first, start.getContentText());
        GensetScreens.tap(runTime.findViewById(R.id.endTimeUV));
        GensetScreens.tapDay(calendar, second);
        // Confirming hides the calendar and queries the list for the range. The header then reads
        // "<start> to <end>".
        GensetScreens.tap(runTime.findViewById(R.id.sureBtn));

        StandIn.await(() -> (first + " to " + second).equals(GensetScreens.text(runTime, R.id.dateTV)));
        List<StandInServer.Received> sent = server.received("unitRunTime/queryList");
        // The last queryList request is the one that counts, because the list may already have
        // been queried when the screen loaded.
        assertEquals(first, sent.get(sent.size() - 1).param("startDate"));
        assertEquals(second, sent.get(sent.size() - 1).param("endDate"));
        assertEquals("Run time in range: 5.50", GensetScreens.text(runTime, R.id.timeTV));
        assertEquals(View.GONE, calendar.getVisibility());
    }

    @Test
    public void aMonthLeftAndComeBackToBeforeTheOtherMonthsDaysCameKeepsItsOwnDays() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        String first = GensetScreens.thisMonth(1);
        runDay(first, "2.00");
        // Next month also gets a run day, so scrolling forward fetches a month with days of its
        // own.
        runDay(LocalDate.now().plusMonths(1).withDayOfMonth(1).toString(), "1.00");
        GensetRunTimeActivity runTime = Robolectric.buildActivity(GensetRunTimeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        View calendar = runTime.findViewById(R.id.calendarFL);
        StandIn.await(() -> GensetScreens.pickable(calendar, first));
        CalendarView days = runTime.findViewById(R.id.calendarView);
        // Scrolls forward and straight back before next month's answer has come.
        days.scrollToNext();
        days.scrollToPre();
        StandIn.loaded(); // the next month's days have come
        // Exactly two month queries are expected, one at load and one for the scroll forward. The
        // current month's day must still be pickable after the late answer lands.
        assertEquals(2, server.received("unitRunTime/queryDataMonth").size());
        assertTrue(GensetScreens.pickable(calendar, first));
    }

    @Test
    public void withoutAGensetTheListCannotBePulled() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // Built with no GensetVO extra, the screen has no unit to query, and pull-to-refresh stays
        // disabled.
        GensetRunTimeActivity runTime = Robolectric.buildActivity(GensetRunTimeActivity.class).setup().get();
        assertFalse(((SwipeRefreshLayout) runTime.findViewById(R.id.swipeRefreshLayout)).isEnabled());
    }
}
