/*
 * Opens the current-alarms screen directly under a logged-in manager session and checks the total
 * line, the alarmed genset rows and where taps lead. The first test follows a row to the live
 * values screen and the right text to the alarm history. The second zeroes the only alarm count in
 * the StandInServer's store and expects the empty view with the total hidden.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Current alarms: the gensets in alarm under a total; nothing in this version starts the screen. */
@RunWith(RobolectricTestRunner.class)
public class GensetAlarmActivityTest {

    private StandInServer server;

    /**
     * The main looper is idled before the server stops, so queued UI work still finds it running.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static GensetAlarmActivity open() {
        ManagerSession.login("demo@teslayun.test");
        return Robolectric.buildActivity(GensetAlarmActivity.class).setup().get();
    }

    /**
     * Pops the next activity the application was asked to start, or returns null when there is
     * none; each call consumes one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theTotalHeadsTheListARowOpensItsAlarmsAndTheRightTextTheHistory() throws Exception {
        server = StandIn.start(null);
        GensetAlarmActivity activity = open();
        TextView total = activity.findViewById(R.id.alarmTV);
        StandIn.await(() -> "Alarms in total 2 (from 1 gensets)".equals(total.getText().toString()));
        assertEquals(View.VISIBLE, total.getVisibility());
        assertEquals("1", server.received("v5/app/userindex/unitList").get(0).param("alarmCount"));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row at child 1 is the single alarmed genset counted in the total, Genset South.
        View row = list.getChildAt(1);
        assertEquals("Genset South", ((TextView) row.findViewById(R.id.nameTV)).getText().toString());
        row.performClick();
        // A one-slot array lets the waiting lambda keep the intent it found, since a local
        // variable captured by a lambda must be effectively final.
        Intent[] live = new Intent[1];
        StandIn.await(() -> (live[0] = next()) != null);
        assertEquals(RealTimeInfoActivity.class.getName(), live[0].getComponent().getClassName());
        assertEquals("H10002", ((GensetVO) live[0].getSerializableExtra(GensetVO.class.getName())).getHostId());
        // This screen sends adapter_real_time 0, while the home's unit_ybp tile sends 1.
        assertEquals(0, live[0].getIntExtra("adapter_real_time", -1));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rightTV).performClick();
        assertEquals(GensetAlarmHistoryActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withoutAlarmsThereIsNoTotal() throws Exception {
        server = StandIn.start(null);
        // The store is edited under the server's lock because the server handles requests while
        // the test runs.
        synchronized (server) {
            // With the second genset's alarmCount at 0, no genset is left in alarm, so the list
            // comes back empty.
            server.store().getAsJsonObject("data").getAsJsonArray("gensets").get(1).getAsJsonObject().addProperty("alarmCount", 0);
        }
        GensetAlarmActivity activity = open();
        // The empty answer shows the list's empty view.
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getEmptyView() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.alarmTV).getVisibility());
    }
}
