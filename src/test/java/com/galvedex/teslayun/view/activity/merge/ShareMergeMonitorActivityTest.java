/*
 * Runs the group screens under Robolectric against a StandInServer. Each screen is built from the
 * Intent the previous one started, taken with next. Each test starts the server and logs in. It
 * then checks both the requests the server received and the server's stored groups, read through
 * group and stored. tearDown cancels the timers and drains the main looper before it stops the
 * server, so callbacks the screens queued still run while the server answers.
 */
package com.galvedex.teslayun.view.activity.merge;

import static com.galvedex.teslayun.view.activity.merge.MergeScreens.dialogWith;
import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.merge.MergeScreens.rows;
import static com.galvedex.teslayun.view.activity.merge.MergeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.RxTimerUtil;
import com.galvedex.teslayun.view.activity.genset.GensetAddMemberActivity;
import com.galvedex.teslayun.view.activity.user.SendMailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a group: its members (remove, add from the enterprise), its invite number, choosing members. */
@RunWith(RobolectricTestRunner.class)
public class ShareMergeMonitorActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        RxTimerUtil.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A group of the store as the groups list hands it on to its creator. */
    private UnitGroupVO group(String id) {
        // Scans the store's data.unitGroups for a matching id string. It returns null when none
        // matches, and that null is then put in the Intent.
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("unitGroups")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                UnitGroupVO vo = new Gson().fromJson(e, UnitGroupVO.class);
                vo.setMyFound("true");
                return vo;
            }
        }
        return null;
    }

    /**
     * Returns the stored JsonObject itself rather than a parsed copy, so reads made after the
     * screens act see the server's current state.
     */
    private JsonObject stored(String id) {
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("unitGroups")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theCreatorRemovesAndAddsMembersAndInvitesByNumber() throws Exception {
        server = StandIn.start(null);
        MergeScreens.login("demo@teslayun.test");
        MergeMonitorActivity monitor = Robolectric.buildActivity(MergeMonitorActivity.class, new Intent()
                .putExtra(UnitGroupVO.class.getName(), group("1")).putExtra("MERGE_TYPE", 0)).setup().get();
        monitor.findViewById(R.id.memberIV).performClick();
        ShareMergeMonitorActivity share = Robolectric.buildActivity(ShareMergeMonitorActivity.class, next(monitor)).setup().get();
        RecyclerView members = rows(share, R.id.recyclerView, 2);
        assertEquals("Alice Operator", text(members.getChildAt(0), R.id.nameTV));
        assertEquals("bob@teslayun.test", text(members.getChildAt(1), R.id.phoneTV));
        members.getChildAt(0).findViewById(R.id.deleteIV).performClick();
        // Removing asks for confirmation first; the member list only shrinks after the dialog's
        // positive button is clicked.
        dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        rows(share, R.id.recyclerView, 1);
        // After Alice is removed, the save request carries the remaining member list, "3", and the
        // store holds the same value.
        assertEquals("3", server.received("unitGrop/add").get(0).json.getAsJsonObject()
                .getAsJsonObject("gensetVO").get("userIds").getAsString());
        assertEquals("3", stored("1").get("userIds").getAsString());

        share.findViewById(R.id.bottomLL).performClick();
        GensetAddMemberActivity add = Robolectric.buildActivity(GensetAddMemberActivity.class, next(share)).setup().get();
        ((EditText) add.findViewById(R.id.searchET)).setText("Bob");
        // The enterprise search for "Bob" must narrow the list to exactly one row before the row
        // is read.
        RecyclerView found = rows(add, R.id.recyclerView, 1);
        found.getChildAt(0).findViewById(R.id.addTV).performClick();
        // The row's label turning to "Added" marks the grant as answered, so the request count
        // checked next is final.
        StandIn.await(() -> "Added".equals(text(found.getChildAt(0), R.id.addTV)));
        assertEquals(1, server.received("v5/app/invitation/addUnitAuth").size());
        StandInServer.Received grant = server.received("v5/app/invitation/addUnitAuth").get(0);
        // The grant names the group through dataId "1" with typeId "3", the same pair the
        // invitation request below carries.
        assertEquals("3", grant.param("typeId"));
        assertEquals("1", grant.param("dataId"));

        monitor.findViewById(R.id.shareIV).performClick();
        MergeMemberActivity route = Robolectric.buildActivity(MergeMemberActivity.class, next(monitor)).setup().get();
        assertEquals("Invite by merged unit number", text(route.getWindow().getDecorView(), R.id.textView));
        route.findViewById(R.id.catAddSL).performClick();
        MergeInviteActivity invite = Robolectric.buildActivity(MergeInviteActivity.class, next(route)).setup().get();
        // The code appears only after the addInvitation answer, so the test waits for it before
        // comparing it with the id that was sent.
        StandIn.await(() -> !text(invite.getWindow().getDecorView(), R.id.inviteCodeTV).isEmpty());
        StandInServer.Received sent = server.received("v5/app/invitation/addInvitation").get(0);
        assertEquals(text(invite.getWindow().getDecorView(), R.id.inviteCodeTV), sent.param("id"));
        assertEquals("3", sent.param("typeId"));
        assertEquals("1", sent.param("dataId"));
        assertEquals("N", sent.param("appFlag"));
        invite.findViewById(R.id.emailMT).performClick();
        Intent mail = next(invite);
        // The mail screen's title must carry the same code that was sent as the invitation id.
        assertTrue(mail.getStringExtra("TITLE_KEY").contains(sent.param("id")));
        Robolectric.buildActivity(SendMailActivity.class, mail).setup();
    }

    @Test
    public void chosenMembersAreSavedOnTheGroup() throws Exception {
        server = StandIn.start(null);
        MergeScreens.login("demo@teslayun.test");
        // Nothing in this version opens the chooser: started with the extras it reads.
        ChoiceMemberActivity choice = Robolectric.buildActivity(ChoiceMemberActivity.class, new Intent()
                .putExtra(UnitGroupVO.class.getName(), group("1")).putExtra("MERGE_TYPE", 0)).setup().get();
        RecyclerView members = choice.findViewById(R.id.recyclerView);
        // Row 1 is read below, so at least two children must be laid out.
        StandIn.await(() -> members.getChildCount() > 1);
        assertEquals("Alice Operator", text(members.getChildAt(1), R.id.nameTV));
        // The user query is made with shield "1".
        assertEquals("1", server.received("v5/app/user/queryUser").get(0).param("shield"));
        // Both are shared already; Alice is taken off.
        members.getChildAt(1).performClick();
        choice.findViewById(R.id.rightTV).performClick();
        StandIn.await(choice::isFinishing);
        // Result code 1 and the stored userIds "3" show the save went through with Alice removed.
        assertEquals(1, shadowOf(choice).getResultCode());
        assertEquals("3", stored("1").get("userIds").getAsString());
    }
}
