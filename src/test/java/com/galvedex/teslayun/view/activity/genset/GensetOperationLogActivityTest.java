/*
 * Checks the operation-log screen of unit 102 against a StandInServer from GensetScreens: the
 * count line, a keyword search and a date-range search through the search dialog. Every search is
 * a userlog/queryAppLoginRecord request, and last() reads the newest one so each step checks the
 * parameters it sent. The date search shows that a start date alone neither closes the dialog nor
 * sends a request.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

/** A genset's operation log: counted, searched by keyword and by dates. */
@RunWith(RobolectricTestRunner.class)
public class GensetOperationLogActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Assumes at least one request was recorded. The list is in arrival order, so its last entry
     * is the newest.
     */
    private StandInServer.Received last() {
        List<StandInServer.Received> sent = server.received("userlog/queryAppLoginRecord");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void theLogIsCountedAndSearchedByKeywordThenByADateRange() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        String first = GensetScreens.thisMonth(1);
        // Adds one log row, dated the first of this month at 07:00, which the date search below
        // must find on its own.
        GensetScreens.data(server).getAsJsonArray("operationLogs").add(JsonParser.parseString("{\"id\": 9, \"unitId\": 102, "
                + "\"viewName\": \"Lock\", \"name\": \"Alice Operator\", \"userAccount\": \"alice@teslayun.test\", "
                + "\"createDate_str\": \"" + first + " 07:00:00\"}"));
        GensetOperationLogActivity log = Robolectric.buildActivity(GensetOperationLogActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        RecyclerView rows = log.findViewById(R.id.recyclerView);
        // The count line shows the total after the first load, including the added row.
        StandIn.await(() -> "4 operations".equals(GensetScreens.text(log, R.id.dateTV)));

        log.findViewById(R.id.rightIV).performClick();
        // dialogWith finds the shown dialog that holds the given view id.
        Dialog search = GensetScreens.dialogWith(R.id.sureBtn);
        ((EditText) search.findViewById(R.id.mEditText)).setText("stop");
        search.findViewById(R.id.sureBtn).performClick();
        // Only the "Remote stop" row matches the keyword, and the request sends the keyword as
        // search.
        StandIn.await(() -> "1 operations".equals(GensetScreens.text(log, R.id.dateTV)));
        assertEquals("stop", last().param("search"));
        assertEquals("Remote stop", GensetScreens.text(rows.getChildAt(0), R.id.nameTV));

        // A start date alone is not searched; with an end date the range is.
        int asked = server.received("userlog/queryAppLoginRecord").size();
        log.findViewById(R.id.rightIV).performClick();
        search = GensetScreens.dialogWith(R.id.sureBtn);
        ((EditText) search.findViewById(R.id.mEditText)).setText("");
        search.findViewById(R.id.startTimeUV).performClick();
        // The day is picked in a second dialog that holds the calendar. The looper is then idled
        // so the choice reaches the search dialog.
        GensetScreens.tapDay(GensetScreens.dialogWith(R.id.calendarView).getWindow().getDecorView(), first);
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.sureBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With only a start date, confirming keeps the dialog open.
        assertTrue(search.isShowing());
        assertEquals(asked, server.received("userlog/queryAppLoginRecord").size());
        search.findViewById(R.id.endTimeUV).performClick();
        GensetScreens.tapDay(GensetScreens.dialogWith(R.id.calendarView).getWindow().getDecorView(), first);
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.sureBtn).performClick();
        // Waits for a new request and a single row, the added "Lock" entry, because both dates are
        // the first of the month.
        StandIn.await(() -> server.received("userlog/queryAppLoginRecord").size() > asked
                && rows.getChildCount() == 1 && "Lock".equals(GensetScreens.text(rows.getChildAt(0), R.id.nameTV)));
        assertEquals("1 operations", GensetScreens.text(log, R.id.dateTV));
        assertEquals(first, last().param("queryBeginDate"));
        assertEquals(first, last().param("queryEndDate"));
        // An empty keyword may be sent as a missing parameter or an empty one; both are accepted.
        assertTrue(last().param("search") == null || last().param("search").isEmpty());
    }
}
