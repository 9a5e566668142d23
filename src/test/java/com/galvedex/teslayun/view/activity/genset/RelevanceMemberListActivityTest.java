/*
 * Tests removing a linked member from genset 102. The home's contacts icon opens the member list,
 * its edit toggle reveals the delete icons on the rows, and confirming the dialog sends the
 * removal to the server and drops the row. Rows are read as the RecyclerView's child views, so the
 * counts track what has been laid out.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The members linked to a genset, reached from the home's contacts icon. */
@RunWith(RobolectricTestRunner.class)
public class RelevanceMemberListActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLinkedMemberIsRemovedAfterConfirming() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetDetailHomeActivity home = Robolectric.buildActivity(GensetDetailHomeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        StandIn.await(() -> home.findViewById(R.id.contactIV).isShown());
        GensetScreens.tap(home.findViewById(R.id.contactIV));
        RelevanceMemberListActivity members = Robolectric.buildActivity(RelevanceMemberListActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = members.findViewById(R.id.recyclerView);
        // Two rows are expected, and the member at index 1 starts with its delete icon hidden.
        StandIn.await(() -> rows.getChildCount() == 2);
        assertEquals("Alice Operator", GensetScreens.text(rows.getChildAt(1), R.id.nameTV));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.deleteIV).getVisibility());

        // Tapping rightTV turns on edit mode; its label changing to Done shows this before the
        // delete icon is tapped.
        GensetScreens.tap(members.findViewById(R.id.rightTV));
        assertEquals("Done", GensetScreens.text(members, R.id.rightTV));
        GensetScreens.tap(rows.getChildAt(1).findViewById(R.id.deleteIV));
        // The confirm button is found in the latest visible dialog that holds it and is clicked
        // directly.
        GensetScreens.dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        StandIn.await(() -> rows.getChildCount() == 1);
        // The removal request names user 2 and unit 102, and the remaining row is the manager's.
        StandInServer.Received removal = server.received("unit/deleteTeslayunAuthority").get(0);
        assertEquals("2", removal.param("userId"));
        assertEquals("102", removal.param("unitId"));
        assertEquals("Member removed", ShadowToast.getTextOfLatestToast());
        assertEquals("Demo Manager", GensetScreens.text(rows.getChildAt(0), R.id.nameTV));
    }
}
