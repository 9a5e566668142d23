/*
 * Exercises the list of a user's enterprises, signed in as Alice, against a server from StandIn.
 * The list screen shows a header row, the current enterprise and then the others. Swipe rows offer
 * a switch (front_layout) or an unbind (delete_layout, behind a confirm dialog). The search screen
 * is started from the list for a result and shares the same row actions. The last test opens the
 * list from the cat switch prompt. Each test reads back the recorded requests and the local user
 * and company tables.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

/** My enterprises: switch, unbind and the card; the search among them; the switch prompt. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSelectActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Drains queued main-looper work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The row at a list position, once the list holds count rows (the select screen has a header first). */
    private static View row(Activity activity, int position, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Needs both the adapter count and a laid-out view at the position, so the returned row
        // can be clicked straight away. With a header, Alice's two enterprises give a count of 3.
        StandIn.await(() -> list.getAdapter().getItemCount() == count && list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Starts the server, signs in as Alice and opens her list; every test below begins from this
     * state.
     */
    private EnterpriseSelectActivity openAsAlice() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("alice@teslayun.test");
        return Robolectric.buildActivity(EnterpriseSelectActivity.class).setup().get();
    }

    @Test
    public void theCurrentEnterpriseComesFirstAndAnotherIsSwitchedTo() throws Exception {
        EnterpriseSelectActivity select = openAsAlice();
        // Position 1, the first row after the header, holds the current enterprise, which is
        // marked with enterpriseTV.
        View current = row(select, 1, 3);
        assertEquals("Demo Cloud", text(current, R.id.typeDeleteTV));
        assertEquals(View.VISIBLE, current.findViewById(R.id.enterpriseTV).getVisibility());
        // The round icon opens the card of that enterprise, carrying its Company with invite code
        // DEMO01.
        current.findViewById(R.id.roundIV).performClick();
        Intent card = shadowOf(select).getNextStartedActivity();
        assertEquals(EnterpriseCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("DEMO01", ((Company) card.getSerializableExtra(Company.class.getName())).getInviteCode());

        View other = row(select, 2, 3);
        assertEquals("Northwind Cloud", text(other, R.id.typeDeleteTV));
        // Clicking the front of the other row switches to it, and the screen finishes.
        other.findViewById(R.id.front_layout).performClick();
        StandIn.await(select::isFinishing);
        // The switch is the second joinCompany request recorded, and it carries Northwind's id 4.
        // The local company and the login user's deptId then follow it.
        assertEquals("4", server.received("company/joinCompany").get(1).param("id"));
        assertEquals("Northwind Cloud", CompanyDBHelper.getInstance().queryCurrentCompany().getCloudName());
        assertEquals(Long.valueOf(4), UserDBHelper.getInstance().queryLoginUser().getDeptId());
    }

    @Test
    public void unbindingAsksFirstThenDropsTheRow() throws Exception {
        EnterpriseSelectActivity select = openAsAlice();
        row(select, 2, 3).findViewById(R.id.delete_layout).performClick();
        // The delete click only shows a confirm dialog: no unbind request is sent until the
        // positive button is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(server.received("user/deleteUserCompanyManager").isEmpty());
        dialog.findViewById(R.id.dialogPositiveBtn).performClick();
        StandIn.await(() -> "You left the enterprise".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Received sent = server.received("user/deleteUserCompanyManager").get(0);
        // The unbind request names the left enterprise as deptId and the user's id as id. The list
        // then drops from 3 to 2 entries, the header and the current one.
        assertEquals("4", sent.param("deptId"));
        assertEquals("2", sent.param("id"));
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The current enterprise stays current.
        assertEquals(Long.valueOf(1), UserDBHelper.getInstance().queryLoginUser().getDeptId());
    }

    @Test
    public void aRefusedSwitchKeepsTheUserWhereItWas() throws Exception {
        EnterpriseSelectActivity select = openAsAlice();
        View other = row(select, 2, 3);
        // Holds the server object's lock while editing its store, so any code that locks the
        // server waits for the edit. The iterator's remove lets entries leave the array during the
        // walk.
        synchronized (server) {
            // Meanwhile the enterprise dropped the member.
            Iterator<JsonElement> memberships = server.store().getAsJsonObject("data").getAsJsonArray("memberships").iterator();
            while (memberships.hasNext()) {
                // Matches on the serialized JSON text: a membership is dropped when it mentions
                // alice@ and companyId 4.
                String m = memberships.next().toString();
                if (m.contains("alice@") && m.contains("\"companyId\":4")) memberships.remove();
            }
        }
        other.findViewById(R.id.front_layout).performClick();
        // The refused switch only toasts; deptId, role and current company must all keep their
        // earlier values.
        StandIn.await(() -> "You are not a member of this enterprise".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Long.valueOf(1), UserDBHelper.getInstance().queryLoginUser().getDeptId());
        assertEquals("ORDINARY_MANAGER", UserDBHelper.getInstance().queryLoginUser().getRoleType());
        assertEquals("Demo Cloud", CompanyDBHelper.getInstance().queryCurrentCompany().getCloudName());
    }

    /** Opens the search from Alice's enterprises and types the given text. */
    private SearchEnterpriseActivity searchAsAliceFor(String text) throws Exception {
        EnterpriseSelectActivity select = openAsAlice();
        // Waits for the list to load before opening the search.
        row(select, 2, 3);
        select.findViewById(R.id.rightIV).performClick();
        // The search is started for a result, so its intent is read from the for-result list.
        Intent intent = shadowOf(select).getNextStartedActivityForResult().intent;
        SearchEnterpriseActivity search = Robolectric.buildActivity(SearchEnterpriseActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText(text);
        return search;
    }

    @Test
    public void theSearchFiltersMyEnterprisesAndSwitchesFromThere() throws Exception {
        SearchEnterpriseActivity search = searchAsAliceFor("north");
        // The search list has no header, so its only match sits at position 0.
        View found = row(search, 0, 1);
        assertEquals("Northwind Cloud", text(found, R.id.typeDeleteTV));
        found.findViewById(R.id.front_layout).performClick();
        Intent[] next = new Intent[1];
        // The search screen's own start stays in the started list too: skip to the next screen.
        StandIn.await(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // As in the list screen, the switch is the second joinCompany request and names id 4.
        assertEquals("4", server.received("company/joinCompany").get(1).param("id"));
    }

    @Test
    public void anEnterpriseLeftFromTheSearchStaysGoneWhenTheSearchIsCleared() throws Exception {
        SearchEnterpriseActivity search = searchAsAliceFor("north");
        // Leaves Northwind from the search results and confirms in the dialog.
        row(search, 0, 1).findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveBtn).performClick();
        StandIn.await(() -> "You left the enterprise".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) search.findViewById(R.id.searchET)).setText("");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        // Only the current enterprise is left.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Demo Cloud", text(row(search, 0, 1), R.id.typeDeleteTV));
    }

    @Test
    public void theSwitchPromptNamesTheCloudAndOpensMyEnterprisesWithoutAdding() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("alice@teslayun.test");
        // The result only carries a cloud name, which the prompt puts into its text.
        GensetAddResultVO result = new GensetAddResultVO();
        result.setCloudName("Northwind Cloud");
        EnterpriseSwitchActivity prompt = Robolectric.buildActivity(EnterpriseSwitchActivity.class,
                new Intent().putExtra(GensetAddResultVO.class.getName(), result)).setup().get();
        assertTrue(((TextView) prompt.findViewById(R.id.infoTV)).getText().toString().startsWith("This cat belongs to [Northwind Cloud]"));
        prompt.findViewById(R.id.switchBtn).performClick();
        // The switch button starts the enterprise list. When the list is opened from that intent,
        // its add icon is hidden.
        Intent next = shadowOf(prompt).getNextStartedActivity();
        EnterpriseSelectActivity select = Robolectric.buildActivity(EnterpriseSelectActivity.class, next).setup().get();
        assertEquals(View.GONE, select.findViewById(R.id.addIV).getVisibility());
    }
}
