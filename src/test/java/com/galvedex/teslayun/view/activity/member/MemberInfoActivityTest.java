/*
 * Opens Alice's details screen with the member object the list would pass on, then covers two
 * flows started from it. The department flow loads the tree from the server and checks that the
 * tree screen sends nothing with no choice made or with her present department. It then checks the
 * single update sent for a branch chosen under a folded parent. The units flow removes one unit,
 * picks two more in ChoiceMonitorActivity for a result, saves, and reads the server's stored unit
 * authorities to confirm which units remain. Every send is checked against the server's log of
 * received requests.
 */
package com.galvedex.teslayun.view.activity.member;

import static com.galvedex.teslayun.view.activity.member.MemberScreens.member;
import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.nextForResult;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.row;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.merge.ChoiceMonitorActivity;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A member's details: the department chosen from the tree, and the member's units. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest {

    /**
     * Set by each test; stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Drains posted main-thread work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Alice (an operator in the company's root department) as the member list opens her. */
    private MemberInfoActivity alice() {
        ManagerSession.joined("demo@teslayun.test");
        // member(2, name, 1, 2, role) gives id 2, department 1 and role id 2.
        Intent open = new Intent().putExtra(MemberVO.class.getName(), member(2, "Alice Operator", 1, 2, "Operator"));
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class, open).setup().get();
        // Her details and roles are in (a later answer would show her again as the list had her).
        StandIn.loaded();
        return info;
    }

    @Test
    public void aDepartmentIsChosenFromTheTreeAndShownOnTheMember() throws Exception {
        server = StandIn.start(null);
        MemberInfoActivity info = alice();
        UtilityView department = info.findViewById(R.id.departmentUV);
        // Department 1 shows by name once the tree answer has arrived.
        StandIn.await(() -> "Demo Power Co.".equals(department.getContentText()));
        // The tree is requested for company 1.
        assertEquals("1", server.received("dept/getDepartMentList").get(0).param("companyId"));
        tap(department);

        // The tree screen is built from the intent the details screen started.
        ChoiceDeptActivity choice = Robolectric.buildActivity(ChoiceDeptActivity.class, next(info)).setup().get();
        RecyclerView tree = choice.findViewById(R.id.recyclerView1);
        // Nothing chosen yet, then the present department: neither is sent.
        tap(choice.findViewById(R.id.rightTV));
        // With nothing chosen, the screen shows the select prompt in whatever language
        // LanguageUtil currently holds.
        assertEquals(LanguageUtil.getLanguageContent("apphintselect"), ShadowToast.getTextOfLatestToast());
        // leftRL is the part of a row that chooses it; a tap on the row itself folds or unfolds
        // the branch, as with Maintenance below.
        tap(row(tree, "Demo Power Co.").findViewById(R.id.leftRL));
        tap(choice.findViewById(R.id.rightTV));
        // Field crew sits under the folded Maintenance branch.
        tap(row(tree, "Maintenance"));
        // Field crew exists on screen only after its branch unfolds, and row waits for it.
        tap(row(tree, "Field crew").findViewById(R.id.leftRL));
        tap(choice.findViewById(R.id.rightTV));
        StandIn.await(choice::isFinishing);
        // Only one update was sent, so neither earlier confirm reached the server.
        assertEquals(1, server.received("user/updateUser").size());
        StandInServer.Received sent = server.received("user/updateUser").get(0);
        assertEquals("2", sent.param("id"));
        // authorityId 121 is Field crew's id, the same as in the department search test.
        assertEquals("121", sent.param("authorityId"));
        assertEquals("Field crew", department.getContentText());
        // The details screen sets the result code that makes the member list reload.
        assertEquals(MemberInfoActivity.RESULT_MEMBER_CHANGED, shadowOf(info).getResultCode());
    }

    @Test
    public void theMembersUnitsAreRemovedAddedAndSaved() throws Exception {
        server = StandIn.start(null);
        MemberInfoActivity info = alice();
        // unitUV opens the member's units screen.
        tap(info.findViewById(R.id.unitUV));
        MemberUnitActivity units = Robolectric.buildActivity(MemberUnitActivity.class, next(info)).setup().get();
        RecyclerView list = units.findViewById(R.id.recyclerView);
        // deleteIV drops that unit from the list; nothing is sent until save.
        tap(row(list, "Genset South").findViewById(R.id.deleteIV));
        // The add row stays at the foot of the list and reads Add.
        assertEquals("Add", ((TextView) list.findViewById(R.id.addTV)).getText().toString());

        tap(list.findViewById(R.id.addTV));
        // Adding starts the unit picker for a result.
        ShadowActivity.IntentForResult pick = nextForResult(units);
        // The units screen starts the picker with MERGE_TYPE 1.
        assertEquals(1, pick.intent.getIntExtra("MERGE_TYPE", 0));
        ChoiceMonitorActivity choose = Robolectric.buildActivity(ChoiceMonitorActivity.class, pick.intent).setup().get();
        RecyclerView gensets = choose.findViewById(R.id.recyclerView);
        // Each tap toggles a unit into the choice, so two are picked here.
        tap(row(gensets, "Genset North"));
        tap(row(gensets, "Genset Depot"));
        tap(choose.findViewById(R.id.rightTV));
        // The picker finishes with result code 1, and the units screen receives that code with the
        // picker's result intent.
        assertEquals(1, shadowOf(choose).getResultCode());
        shadowOf(units).receiveResult(pick.intent, 1, shadowOf(choose).getResultIntent());
        // The picked units now show in the list.
        row(list, "Genset Depot");

        tap(units.findViewById(R.id.rightTV));
        StandIn.await(units::isFinishing);
        // The kept unit ids are sent each followed by a comma, so 101 and 103 give "101,103,".
        StandInServer.Received saved = server.received("unit/batchAddTeslayunAuthority").get(0);
        assertEquals("101,103,", saved.param("unitIds"));
        assertEquals("2", saved.param("userId"));
        assertEquals("1", saved.param("companyId"));
        List<String> held = new ArrayList<>();
        // store() holds the server's data; only authorities of userId 2 are collected, in stored
        // order, so exactly 101 then 103 must remain.
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("unitAuths")) {
            JsonObject auth = e.getAsJsonObject();
            if (auth.get("userId").getAsLong() == 2) held.add(auth.get("dataId").getAsString());
        }
        assertEquals(List.of("101", "103"), held);
        // The units screen loads her units by user id.
        assertTrue(server.received("unit/queryUserUnitInfo").get(0).param("userId").equals("2"));
    }
}
