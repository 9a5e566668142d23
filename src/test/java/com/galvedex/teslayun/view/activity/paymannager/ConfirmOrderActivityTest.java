/*
 * Drives the order and payment screens under Robolectric against a StandInServer. Units are parsed
 * from the server's store into Intent extras. Each next screen is built from the Intent its
 * predecessor started, picked out by class with next. Dialogs are found by their message text.
 * Taps go through tap, which drains the main looper after each click so the next one is accepted.
 * Assertions cover both the screens' text and the requests and store of the server.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInfoListEditActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Confirming an order and trying to pay it (nothing can pass here), and the expiry prompts that lead to it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * The lookup throws instead of returning null, so a missing record fails with a message naming
     * the value and the collection.
     */
    private JsonObject item(String collection, String field, String value) {
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + value + " in " + collection);
    }

    /**
     * Drains started Intents until one targets the given class; the ones taken before it are
     * discarded. The loop stops as soon as a match is found, so Intents not yet taken stay queued
     * for later reads.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Dialog dialogSaying(String text) {
        Dialog[] found = new Dialog[1];
        // Unlike MergeScreens.dialogWith, this keeps the first showing match. contentEquals
        // compares the message's CharSequence without converting it to a String.
        StandIn.await(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.dialogMessageTV) != null
                && text.contentEquals(((TextView) d.findViewById(R.id.dialogMessageTV)).getText())).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderIsMadeAndNeitherWayOfPayingPassesIt() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        ArrayList<PayManagerVO> units = new ArrayList<>();
        units.add(new Gson().fromJson(item("payUnits", "hostId", "H10001"), PayManagerVO.class));
        units.add(new Gson().fromJson(item("payUnits", "hostId", "H10003"), PayManagerVO.class));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putParcelableArrayListExtra(PayManagerVO.class.getName(), units)).setup().get();
        // Two units at ¥120.0 each give ¥240.0 for the default term. endsWith is used because the
        // label carries a prefix.
        StandIn.await(() -> text(confirm, R.id.totalMoneyTV).endsWith("¥240.0"));
        assertEquals("1", server.received("app/order/getPrice").get(0).param("payUserId"));
        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        assertEquals("¥120.0", ((TextView) rows.getChildAt(1).findViewById(R.id.addressTV)).getText().toString());

        RecyclerView years = confirm.findViewById(R.id.recyclerView1);
        // Picking the second term doubles the total: 2 units × ¥120.0 × 2 = ¥480.0, and
        // createOrder is then sent with payYear "2".
        years.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Amount payable：¥480.0", text(confirm, R.id.totalMoneyTV));
        confirm.findViewById(R.id.payMB).performClick();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, next(confirm, PayOrderActivity.class)).setup().get();
        StandInServer.Received made = server.received("app/order/createOrder").get(0);
        assertEquals("2", made.param("payYear"));
        assertEquals(2, made.json.getAsJsonObject().getAsJsonArray("details").size());
        assertEquals("Amount payable：¥480.0", text(pay, R.id.moneyTV));
        assertEquals("2 gensets  2Y", text(pay, R.id.textView));

        // Paying before a method is chosen only shows a toast.
        tap(pay, R.id.rechargeMB);
        assertEquals("Select a payment method", ShadowToast.getTextOfLatestToast());
        // Alipay: without its app or its server the SDK answers a failure, shown as not paid.
        tap(pay, R.id.zfbTV);
        tap(pay, R.id.rechargeMB);
        dialogSaying("Payment failed: the order is not paid").findViewById(R.id.dialogPositiveBtn).performClick();
        // The order just created is found in openOrders by payYear "2". Its id must be the one the
        // Alipay request sends.
        String id = item("openOrders", "payYear", "2").get("id").getAsString();
        assertEquals(id, server.received("app/order/getZfb").get(0).param("id"));
        // WeChat: the request goes nowhere without the WeChat app; nothing answers it.
        tap(pay, R.id.wxTV);
        tap(pay, R.id.rechargeMB);
        // The getWx request has been received, but nothing answers it, so the screen stays open.
        StandIn.loaded();
        assertFalse(server.received("app/order/getWx").isEmpty());
        assertFalse(pay.isFinishing());
        // After both attempts the stored order's status reads "0".
        assertEquals("0", item("openOrders", "id", id).get("status").getAsString());
        // Drains every started Intent to prove none of them opens the unit list, which a passed
        // payment would lead to.
        for (Intent i; (i = shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertFalse(GensetActivity.class.getName().equals(i.getComponent().getClassName()));
        }

        // The order's details, read only.
        tap(pay, R.id.topLL);
        RechargeDetailsActivity details = Robolectric.buildActivity(RechargeDetailsActivity.class, next(pay, RechargeDetailsActivity.class)).setup().get();
        assertEquals("Recharge term：2Y", text(details, R.id.payYear));
        // The details screen hides its pay button and lists one row per unit of the order, 2 here.
        assertFalse(details.findViewById(R.id.payMB).isShown());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anExpiredUnitIsOfferedARechargeWhereItShows() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        // Its real-time screen.
        GensetVO depot = new Gson().fromJson(item("gensets", "hostId", "H10003"), GensetVO.class);
        RealTimeInfoActivity live = Robolectric.buildActivity(RealTimeInfoActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), depot).putExtra("adapter_real_time", 0)).setup().get();
        // Accepting the prompt checks the unit's cost status, starts the order for that unit alone
        // and finishes the live screen.
        dialogSaying("The service of this unit has expired. Recharge it to see its data.").findViewById(R.id.dialogPositiveBtn).performClick();
        List<PayManagerVO> chosen = next(live, ConfirmOrderActivity.class).getParcelableArrayListExtra(PayManagerVO.class.getName());
        assertEquals("H10003", chosen.get(0).getHostId());
        assertEquals("H10003", server.received("app/payUnit/checkCostStatus").get(0).param("hostId"));
        assertTrue(live.isFinishing());

        // Registering its cat again, as the cat screens end: its prepaid service has still run out.
        GensetVO added = new Gson().fromJson(item("gensets", "hostId", "H10003"), GensetVO.class);
        added.setModelId(1);
        added.setAdd(true);
        // The unit, marked as added with model 1, goes through the controller edit screen that
        // saving registers.
        GensetInfoListEditActivity edit = Robolectric.buildActivity(GensetInfoListEditActivity.class, new Intent()
                .putExtra(GensetVO.class.getName(), added)
                .putExtra("genset_detail_edit_type", "genset_detail_edit_controller")).setup().get();
        edit.findViewById(R.id.rightTV).performClick();
        // The registerUnitPDA answer leads to a second prompt with different wording, for a unit
        // whose service has run out.
        dialogSaying("The service of this unit has run out. Recharge it to go on using it.").findViewById(R.id.dialogPositiveBtn).performClick();
        assertEquals("H10003", server.received("unit/registerUnitPDA").get(0).param("hostId"));
        // The unit list opens, and the order over it.
        chosen = next(edit, ConfirmOrderActivity.class).getParcelableArrayListExtra(PayManagerVO.class.getName());
        assertEquals(GensetActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("H10003", chosen.get(0).getHostId());
        assertTrue(edit.isFinishing());
    }
}
