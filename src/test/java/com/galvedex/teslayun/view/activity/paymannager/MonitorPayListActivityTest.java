/*
 * Tests the units-to-pay list under Robolectric. The RxJava computation scheduler is swapped for a
 * TestScheduler so the search box's half-second pause passes only when a test advances it. open
 * waits for the first load and the empty first query, and search types text and advances the
 * clock. Choices go either through row clicks or straight through onClickItem. tearDown resets the
 * hooks, drains the main looper and stops the server.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.adapter.pay.MonitorPayAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The units to pay for: search, choose, and hand the choice to the order. Nothing in this version opens it: started directly. */
@RunWith(RobolectricTestRunner.class)
public class MonitorPayListActivityTest {

    private StandInServer server;

    /** The clock of the search box's half-second pause: it moves only when a test moves it. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Resetting the hooks puts the real computation scheduler back for later tests.
        RxJavaHooks.reset();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The screen once its first load and its search box's first (empty) query have been answered. */
    private MonitorPayListActivity open() {
        // The hook has to be set before the screen is built so that its search timer runs on the
        // test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        MonitorPayListActivity screen = Robolectric.buildActivity(MonitorPayListActivity.class).setup().get();
        StandIn.loaded();
        // Advancing 500 ms fires the empty first query, which makes the second app/payUnit/list
        // request after the first load.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        // The search's spinner turns until its answer.
        StandIn.await(() -> server.received("app/payUnit/list").size() == 2
                && screen.findViewById(R.id.progressBar2).getVisibility() != View.VISIBLE);
        return screen;
    }

    /** Types a search, lets the box's pause pass; waits for its answer. */
    private void search(MonitorPayListActivity screen, String text, java.util.function.BooleanSupplier shown) {
        ((TextView) screen.findViewById(R.id.searchET2)).setText(text);
        // A clock advance shorter than 500 ms would leave the query unsent, and the await would
        // time out.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        StandIn.await(shown);
    }

    private static String text(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // An unbound row gives "" rather than a NullPointerException, so the await conditions keep
        // polling.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenUnitsGoToTheOrder() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        MonitorPayListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Pages are asked for 50 rows at a time.
        assertEquals("50", server.received("app/payUnit/list").get(0).param("rows"));
        search(screen, "depot", () -> list.getAdapter().getItemCount() == 1 && "Genset Depot".equals(text(list, 0, R.id.nameTV)));
        // Index 2 is the third list request: the first load, the empty query, then "depot".
        assertEquals("depot", server.received("app/payUnit/list").get(2).param("search"));
        assertEquals("Expired", text(list, 0, R.id.addressTV).trim());
        search(screen, "", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1
                && "Genset North".equals(text(list, 0, R.id.nameTV)));
        assertEquals("2027-08-31  expires", text(list, 0, R.id.addressTV));

        // Row 0 is chosen through its view. Row 2 may not be laid out, so it is chosen through
        // onClickItem. The order receives them in list order, H10001 then H10003.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.onClickItem((MonitorPayAdapter) list.getAdapter(), null, 2);
        screen.findViewById(R.id.rechargeMB).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        List<PayManagerVO> chosen = order.getParcelableArrayListExtra(PayManagerVO.class.getName());
        assertEquals(2, chosen.size());
        assertEquals("H10001", chosen.get(0).getHostId());
        assertEquals("H10003", chosen.get(1).getHostId());
    }

    @Test
    public void selectAllTakesAtMostFiftyAndNoneIsRefused() throws Exception {
        server = StandIn.start(null);
        JsonArray units = server.store().getAsJsonObject("data").getAsJsonArray("payUnits");
        // Adds 57 units with ids H30000 to H30056; "%04d" pads the index, so i = 7 gives H30007.
        for (int i = 0; i < 57; i++) {
            JsonObject unit = new JsonObject();
            unit.addProperty("hostId", "H3" + String.format("%04d", i));
            unit.addProperty("unitName", "Field unit " + i);
            unit.addProperty("exceedFlag", "N");
            units.add(unit);
        }
        ManagerSession.login("demo@teslayun.test");
        MonitorPayListActivity screen = open();
        CheckBox all = screen.findViewById(R.id.checkbox);
        MonitorPayAdapter adapter = (MonitorPayAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // The search matches 57 units, but the first page holds 50.
        search(screen, "field", () -> adapter.getData().size() == 50 && adapter.getData().get(0).getUnitName().startsWith("Field"));

        // With nothing chosen, the recharge button only shows a toast and starts no screen.
        screen.findViewById(R.id.rechargeMB).performClick();
        assertEquals("Select", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        all.performClick();
        assertEquals(50, adapter.selectList.size());
        // The second page makes more than fifty rows: select-all still takes the first fifty.
        screen.onLoadMoreRequest();
        StandIn.await(() -> adapter.getData().size() == 57);
        // The first click unticks and the second ticks again, so select-all is rerun over 57 rows.
        // It still takes 50, starting at H30000.
        all.performClick();
        all.performClick();
        assertEquals("Latest 50", all.getText().toString());
        assertEquals(50, adapter.selectList.size());
        assertEquals("H30000", adapter.selectList.get(0).getHostId());

        // Unchoosing one row unticks select-all.
        screen.onClickItem(adapter, null, 0);
        assertFalse(all.isChecked());
        assertEquals(49, adapter.selectList.size());
    }
}
