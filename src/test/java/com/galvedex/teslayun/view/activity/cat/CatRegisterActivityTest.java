/*
 * Walks the unit-adding flow across screens under Robolectric against a server from StandIn, then
 * checks both the requests it recorded and its JSON store. Each screen is built from the intent
 * the previous one started, obtained through StandIn.next. This follows the app's order: choose a
 * cloud, register the cat, wait on its status, pick the controller model, save. The second test
 * covers an unknown ID and a cat owned by another cloud. Both tests sign in through ManagerSession
 * before any screen is built, and tearDown drains the main looper before stopping the server.
 */
package com.galvedex.teslayun.view.activity.cat;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSelectActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSwitchActivity;
import com.galvedex.teslayun.view.activity.genset.GensetAddActivity;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInfoListEditActivity;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Registering a cat to add a unit: the check, the cat's status, the controller settings. */
@RunWith(RobolectricTestRunner.class)
public class CatRegisterActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Drains the looper before stopping, so callbacks still queued run while the server can
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The rows of the last shown dialog's list. */
    private static RecyclerView dialogList() {
        // The one-element array lets the lambda hand out the list it found last. The condition
        // also needs at least one bound child, so callers can click rows straight away.
        RecyclerView[] list = new RecyclerView[1];
        StandIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dismissed or missing dialog counts as not found, so the wait keeps polling until a
            // dialog is actually showing.
            list[0] = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /**
     * Searches the store's data.cats array linearly by hostId and returns null when no cat
     * matches.
     */
    private JsonObject cat(String hostId) {
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("cats")) {
            if (hostId.equals(e.getAsJsonObject().get("hostId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Fills the ID and flow card fields, then clicks register. The screen is returned so the
     * caller can inspect what it started or toasted.
     */
    private CatRegisterActivity register(String hostId, String flowCard) {
        CatRegisterActivity register = Robolectric.buildActivity(CatRegisterActivity.class).setup().get();
        ((UtilityView) register.findViewById(R.id.inputCatIDUV)).getInputEditText().setText(hostId);
        ((UtilityView) register.findViewById(R.id.cardUV)).getInputEditText().setText(flowCard);
        register.findViewById(R.id.registerBtn).performClick();
        return register;
    }

    @Test
    public void aNewCatChosenForACloudBecomesAGensetWithItsController() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        ArrayList<Company> clouds = new ArrayList<>();
        // The chooser is offered two companies: the first entry of the store's companies array and
        // the first of data.clouds.
        clouds.add(new Gson().fromJson(server.store().getAsJsonArray("companies").get(0), Company.class));
        clouds.add(new Gson().fromJson(server.store().getAsJsonObject("data").getAsJsonArray("clouds").get(0), Company.class));
        GensetAddActivity add = Robolectric.buildActivity(GensetAddActivity.class, new Intent().putExtra(Company.class.getName(), clouds)).setup().get();
        add.findViewById(R.id.catAddSL).performClick();
        RecyclerView choices = dialogList();
        // Row 1 shows the second company, so row 0, clicked next, picks the first one, whose
        // deptId the check request later sends as 1.
        assertEquals("Harbor Cloud", ((TextView) choices.getChildAt(1).findViewById(R.id.contentTV)).getText().toString());
        choices.getChildAt(0).performClick();

        // Built from the intent the add screen started, so the register screen learns the chosen
        // company and names it in its join tip.
        CatRegisterActivity register = Robolectric.buildActivity(CatRegisterActivity.class, next(add)).setup().get();
        assertEquals("The cat joins 【Demo Power Co.】", ((TextView) register.findViewById(R.id.joinTipMT)).getText().toString());
        ((UtilityView) register.findViewById(R.id.inputCatIDUV)).getInputEditText().setText("H20001");
        ((UtilityView) register.findViewById(R.id.cardUV)).getInputEditText().setText("8986000000000000021");
        register.findViewById(R.id.registerBtn).performClick();
        // Kept as a controller rather than only the activity, so the status screen can be paused
        // after the save click.
        ActivityController<CatStatusActivity> polling = Robolectric.buildActivity(CatStatusActivity.class, next(register)).setup();
        CatStatusActivity status = polling.get();
        // The first check request must carry the typed ID and the chosen company's deptId, and no
        // network type.
        StandInServer.Received check = server.received("unit/checkTeslaYunHost").get(0);
        assertEquals("H20001", check.param("hostId"));
        assertEquals("1", check.param("deptId"));
        assertNull(check.param("netWorkType"));
        // The typed flow card is stored on the cat's record in the store.
        assertEquals("8986000000000000021", cat("H20001").get("flowCard").getAsString());
        // Waits for the status screen's polling to show the cat as Online before saving.
        StandIn.await(() -> "Online".contentEquals(((TextView) status.findViewById(R.id.catStateTV)).getText()));

        status.findViewById(R.id.saveBtn).performClick();
        // Leaving the screen stops its polling.
        polling.pause();
        GensetInfoListEditActivity controller = Robolectric.buildActivity(GensetInfoListEditActivity.class, next(status)).setup().get();
        RecyclerView rows = controller.findViewById(R.id.recyclerView);
        // Finds the row whose property is controlModel and clicks its field, which opens a choice
        // dialog.
        @SuppressWarnings("unchecked")
        List<GensetDetailVO> fields = ((BaseQuickAdapter<GensetDetailVO, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < fields.size(); i++) {
            if ("controlModel".equals(fields.get(i).getProperty())) {
                ((UtilityView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.parameterUV)).getInputEditText().performClick();
            }
        }
        // Picks the first option in that dialog; the register request below expects HGM6120 as the
        // controlModel.
        dialogList().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the selection's posted work apply before the save button (rightTV) is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        controller.findViewById(R.id.rightTV).performClick();

        // Each getNextStartedActivity call takes one started intent off the list. So the loop
        // drops earlier intents until one for the genset screen turns up, and the array keeps it.
        Intent[] opened = new Intent[1];
        // The presenter goes back to the main screen first, then opens the genset.
        StandIn.await(() -> (opened[0] = shadowOf(controller).getNextStartedActivity()) != null
                && GensetDetailHomeActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        Intent home = opened[0];
        assertEquals(GensetDetailHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("H20001", home.getStringExtra("cat_id"));
        StandInServer.Received registered = server.received("unit/registerUnitPDA").get(0);
        assertEquals("H20001", registered.param("hostId"));
        assertEquals("HGM6120", registered.param("controlModel"));
        // The new genset is the last entry of data.gensets. Its id must be written back to the cat
        // as unitId, which links the two records.
        JsonArray gensets = server.store().getAsJsonObject("data").getAsJsonArray("gensets");
        JsonObject genset = gensets.get(gensets.size() - 1).getAsJsonObject();
        assertEquals("H20001", genset.get("hostId").getAsString());
        assertEquals(genset.get("id").getAsString(), cat("H20001").get("unitId").getAsString());
    }

    @Test
    public void anUnknownCatIsRefusedAndOneOfAnotherCloudOffersTheSwitch() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        // H99999 matches no cat in the store, so only a toast is expected and no screen is
        // started.
        CatRegisterActivity unknown = register("H99999", "");
        StandIn.await(() -> "No cat has this ID".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        CatRegisterActivity other = register("H30001", "");
        // H30001 belongs to another cloud, so registering it starts the switch prompt instead of
        // the status screen.
        Intent prompt = next(other);
        assertEquals(EnterpriseSwitchActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt receives a GensetAddResultVO naming the owning cloud's deptId, 2 here.
        GensetAddResultVO cloud = (GensetAddResultVO) prompt.getSerializableExtra(GensetAddResultVO.class.getName());
        assertEquals(Long.valueOf(2), cloud.getDeptId());
        EnterpriseSwitchActivity switchTo = Robolectric.buildActivity(EnterpriseSwitchActivity.class, prompt).setup().get();
        assertEquals("This cat belongs to [Harbor Cloud].\nSwitch to that enterprise cloud\nto add the unit?",
                ((TextView) switchTo.findViewById(R.id.infoTV)).getText().toString());
        switchTo.findViewById(R.id.switchBtn).performClick();
        // Choosing to switch opens the enterprise selection screen.
        assertEquals(EnterpriseSelectActivity.class.getName(), next(switchTo).getComponent().getClassName());
        // The other cloud's cat stays as it was.
        assertEquals("2", cat("H30001").get("deptId").getAsString());
    }
}
