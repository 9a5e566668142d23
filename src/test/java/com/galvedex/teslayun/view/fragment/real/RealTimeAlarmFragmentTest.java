/*
 * Robolectric test of the alarm tab for unit 102. It logs in as a member and starts
 * RealTimeInfoActivity with the unit and adapter_real_time 0 in the intent. It then waits until
 * the unit's services lack the standard one and the wanted alarm row has arrived, taps that row
 * and checks the texts of the dialog that appears. indexOf reads rows from the fragment's adapter,
 * and text reads a TextView of the dialog.
 */
package com.galvedex.teslayun.view.fragment.real;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.AlarmVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.real.RealScreens;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The alarm tab of a unit without the standard service, as a member who is not the manager sees it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAlarmFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        RealScreens.stop(server);
    }

    @Test
    public void anOperatorTappingAnAlarmIsToldToAskTheAdministrator() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("alice@teslayun.test");
        // The unit is passed in the intent under GensetVO's class name as the key.
        Intent intent = new Intent().putExtra(GensetVO.class.getName(), RealScreens.genset(server, 102)).putExtra("adapter_real_time", 0);
        RealTimeInfoActivity info = Robolectric.buildActivity(RealTimeInfoActivity.class, intent).setup().get();
        // get() on the Optional throws if the activity added no alarm fragment, which fails the
        // test at once.
        RealTimeAlarmFragment tab = (RealTimeAlarmFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RealTimeAlarmFragment).findFirst().get();
        // A one-element array, so the lambda below can hand the found row index out to the test.
        int[] row = {-1};
        // The alarm row is in, and the unit's services as the app keeps them lack the standard one ("0").
        StandIn.await(() -> !new GensetServerPresenter(info).isStandardServer() && (row[0] = indexOf(tab, "High coolant temperature")) > 0);
        // recyclerView and baseQuickAdapter are read straight from the fragment, which works
        // because the test is in the fragment's package.
        tab.recyclerView.findViewHolderForAdapterPosition(row[0]).itemView.performClick();

        // ShadowDialog keeps every dialog shown so far, so the filter picks one that is still
        // showing and has a tv_title view.
        Dialog[] shown = new Dialog[1];
        StandIn.await(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_title) != null).findFirst().orElse(null)) != null);
        assertEquals("Open the service", text(shown[0], R.id.tv_title));
        assertEquals("Please ask your administrator to open this service", text(shown[0], R.id.tv_content));
        assertEquals("Got it", text(shown[0], R.id.tv_confirm));
        // The confirm button must also be visible, not just carry the right text.
        assertEquals(View.VISIBLE, shown[0].findViewById(R.id.tv_confirm).getVisibility());
    }

    /**
     * The unchecked warning is suppressed because the adapter's rows are read as AlarmVO.
     */
    @SuppressWarnings("unchecked")
    private static int indexOf(RealTimeAlarmFragment tab, String alarm) {
        List<AlarmVO> rows = tab.baseQuickAdapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            // Rows of type 0 are skipped before getRealTime is read; any other row counts when its
            // real-time name equals alarm.
            if (rows.get(i).getType() != 0 && alarm.equals(rows.get(i).getRealTime().getName())) return i;
        }
        // -1 when the alarm is absent, which fails the > 0 test above and keeps the wait going.
        return -1;
    }

    private static String text(Dialog dialog, int id) {
        // A ClassCastException results if the id is not a TextView, and a NullPointerException if
        // the dialog lacks the view.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
