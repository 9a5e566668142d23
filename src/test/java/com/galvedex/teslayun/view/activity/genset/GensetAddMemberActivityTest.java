/*
 * Opens the add-member screen through the invite-method screen's genset row, searches for a
 * visitor, and gives that visitor the genset. The test checks the query the search sends, the
 * single row it shows, and the grant request sent when that row's add text is tapped. Last, it
 * checks that the StandInServer's unitAuths then link genset 102 to user 3.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Giving a company member the genset, reached from the invite-method screen. */
@RunWith(RobolectricTestRunner.class)
public class GensetAddMemberActivityTest {

    /**
     * Each test starts its own server into this field, and tearDown stops it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aVisitorFoundBySearchIsGivenTheGenset() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // The intent comes from InviteOthersActivityTest.fromInviteMethods with the gensetAddSL
        // row, so the screen gets what the invite-method screen passes it.
        GensetAddMemberActivity add = Robolectric.buildActivity(GensetAddMemberActivity.class,
                InviteOthersActivityTest.fromInviteMethods(server, R.id.gensetAddSL)).setup().get();
        ((EditText) add.findViewById(R.id.searchET)).setText("Bob");
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        StandIn.await(() -> rows.getChildCount() == 1);
        // The last queryUser is the one to check, because it carries the typed search; any query
        // sent before the text was set would not.
        StandInServer.Received query = server.received("v5/app/user/queryUser").get(server.received("v5/app/user/queryUser").size() - 1);
        assertEquals("TOURIST_MANAGER", query.param("roleType"));
        assertEquals("1", query.param("deptId"));
        assertEquals("Bob", query.param("search"));
        assertEquals("Bob Visitor", GensetScreens.text(rows.getChildAt(0), R.id.nameTV).toString());

        GensetScreens.tap(rows.getChildAt(0).findViewById(R.id.addTV));
        StandIn.await(() -> "Added".equals(GensetScreens.text(rows.getChildAt(0), R.id.addTV)));
        StandInServer.Received grant = server.received("v5/app/invitation/addUnitAuth").get(0);
        assertEquals("0", grant.param("typeId"));
        assertEquals("102", grant.param("dataId"));
        assertEquals("3", grant.param("userId"));
        // The grant must also reach the store: some unitAuths entry must pair dataId 102 with
        // userId 3.
        boolean linked = false;
        for (JsonElement auth : GensetScreens.data(server).getAsJsonArray("unitAuths")) {
            linked |= auth.getAsJsonObject().get("dataId").getAsLong() == 102 && auth.getAsJsonObject().get("userId").getAsLong() == 3;
        }
        assertTrue(linked);
    }
}
