/*
 * Opens the alarm-history screen under a logged-in session and checks the total over the alarm
 * days and the day rows. It also checks the popup that tapping a day opens with that genset's
 * alarms. Rows are read through texts, which gathers one view's text from every laid-out child.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Alarm history, opened from the current alarms: alarm days under a total, a day's alarms in a popup. */
@RunWith(RobolectricTestRunner.class)
public class GensetAlarmHistoryActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Children without the given view are skipped, so a row of another kind adds nothing and the
     * result keeps the on-screen order.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void alarmDaysComeUnderTheirTotalAndARowShowsItsGensetsAlarms() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        GensetAlarmHistoryActivity activity = Robolectric.buildActivity(GensetAlarmHistoryActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.alarmTV);
        StandIn.await(() -> "Alarms in total 6 (from 2 gensets)".equals(total.getText().toString()));
        assertEquals("Y", server.received("unit/statalarmstat").get(0).param("appStatis"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("Genset South", "Genset North", "Genset South"), texts(list, R.id.nameTV));
        // Days come newest first.
        assertEquals(List.of("2024-06-01", "2024-05-28", "2024-05-20"), texts(list, R.id.dateTV));

        // Child 1 is a Genset South row, and the popup's history request must carry its unit id
        // 102.
        list.getChildAt(1).performClick();
        StandIn.await(() -> !server.received("monitor/loadHistoryAlarm").isEmpty());
        assertEquals("102", server.received("monitor/loadHistoryAlarm").get(0).param("unitId"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView alarms = popup.getContentView().findViewById(R.id.recyclerView);
        // The wait is on the adapter's item count rather than on children, because the popup
        // content has not been laid out yet.
        StandIn.await(() -> alarms.getAdapter().getItemCount() == 3);
        View content = popup.getContentView();
        // Measuring and laying out the popup content at a fixed 1080 by 1280 gives the inner list
        // children to read; without it, texts would find none.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1280);
        // Three items give only two infoTV texts here, since texts keeps only children that carry
        // an infoTV.
        assertEquals(List.of("Low oil pressure", "High coolant temperature"), texts(alarms, R.id.infoTV));
    }
}
