/*
 * Opens the recharge history from the units-to-pay screen, checks the rows of the first order,
 * then follows that row to its details. Requests are checked on the StandInServer, which each test
 * starts and tearDown stops after draining the main looper.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge history, opened from the units to pay for, and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRechargeListActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderOfTheHistoryShowsItsUnitsAndTerm() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        MonitorPayListActivity units = Robolectric.buildActivity(MonitorPayListActivity.class).setup().get();
        units.findViewById(R.id.rightTV).performClick();
        // The Intent is read at once, without waiting, so the history screen has to be started by
        // the click itself.
        Intent opened = shadowOf(units).getNextStartedActivity();
        HistoryRechargeListActivity history = Robolectric.buildActivity(HistoryRechargeListActivity.class, opened).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The fixture holds two orders, and the newest one is row 0.
        StandIn.await(() -> list.getChildCount() == 2);
        assertEquals("1", server.received("app/order/orderList").get(0).param("payUserId"));
        assertEquals("2026-08-12 10:24:05", text(list.getChildAt(0), R.id.timeTV));
        // The row sums up its order: 2 units over a 2-year term, ¥480.0.
        assertEquals("2 gensets  2Y", text(list.getChildAt(0), R.id.numberTV));
        assertEquals("¥480.0", text(list.getChildAt(0), R.id.moneyTV));

        list.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        // Clicking a row first fetches the order detail, so the start is awaited. The one-element
        // array carries the Intent out of the lambda.
        StandIn.await(() -> (next[0] = shadowOf(history).getNextStartedActivity()) != null);
        assertEquals("PO20260812001", server.received("app/order/orderDetail").get(0).param("code"));
        // The code sent to orderDetail and the id of the parceled order match.
        assertEquals("PO20260812001", ((PayOrderVO) next[0].getParcelableExtra(PayOrderVO.class.getName())).getId());
        RechargeDetailsActivity details = Robolectric.buildActivity(RechargeDetailsActivity.class, next[0]).setup().get();
        assertEquals("Recharge term：2Y", text(details.getWindow().getDecorView(), R.id.payYear));
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        // Draining the looper binds the detail rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Genset South", text(rows.getChildAt(1), R.id.nameTV));
        assertEquals("¥120.0", text(rows.getChildAt(1), R.id.addressTV));
        // The details show the order as it was bought: the term picker is gone and no price
        // request is made.
        assertEquals(View.GONE, details.findViewById(R.id.recyclerView1).getVisibility());
        assertEquals(0, server.received("app/order/getPrice").size());
    }
}
