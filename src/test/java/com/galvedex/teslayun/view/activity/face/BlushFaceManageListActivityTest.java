/*
 * Tests the face-control user list and the separate search screen against a StandInServer seeded
 * with three users. rows waits until the adapter data and the laid-out children both reach a given
 * count, because the list fills from a server reply and filters again after each text change; this
 * also makes it work for a count of zero. The first test filters inline on the manage screen and
 * opens a user. The second hands the loaded users to FaceManagerSearchActivity through
 * clickRightListener and filters there, checking the empty-state label as well.
 */
package com.galvedex.teslayun.view.activity.face;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Face control: the users with face data in the enterprise, searched, and one user opened. */
@RunWith(RobolectricTestRunner.class)
public class BlushFaceManageListActivityTest {

    /**
     * Each test assigns this first, because tearDown stops it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Runs the queued main-thread work so that no callback reaches the server after it stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The list's rows once it shows count of them. */
    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The child count is required as well as the data size because rows appear only after
        // layout. With a count of 0, the method waits for both to empty.
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theManagerSeesWhoHasFaceDataAndOpensOneUser() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        BlushFaceManageListActivity manage = Robolectric.buildActivity(BlushFaceManageListActivity.class).setup().get();
        RecyclerView list = rows(manage, 3);
        // The user list is requested for company 1.
        assertEquals("1", server.received("faceController/getFaceUserList").get(0).param("companyId"));
        assertEquals("Alice Operator", text(list.getChildAt(1), R.id.nameTV));
        // Alice's face count of 2 matches the two units the audit-list test shows for her.
        assertEquals("2", text(list.getChildAt(1), R.id.faceCountTV));

        // The inline search filters the loaded users by name or account.
        ((EditText) manage.findViewById(R.id.searchET)).setText("olivia");
        // The lowercase query leaves a single row, Olivia Operator.
        list = rows(manage, 1);
        assertEquals("Olivia Operator", text(list.getChildAt(0), R.id.nameTV));
        list.getChildAt(0).performClick();
        Intent open = next(manage);
        assertEquals(BlushFaceControlAuditListActivity.class.getName(), open.getComponent().getClassName());
        // The row tap passes the chosen User, id 21, under the User class name.
        assertEquals(Long.valueOf(21), ((User) open.getSerializableExtra(User.class.getName())).getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSearchScreenFiltersTheUsersItIsHanded() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        BlushFaceManageListActivity manage = Robolectric.buildActivity(BlushFaceManageListActivity.class).setup().get();
        rows(manage, 3);
        // The search icon is hidden on the manage list; its click handler builds the hand-over.
        manage.clickRightListener();
        Intent handed = next(manage);
        // The handed-over list holds all three users loaded by the manage screen, serialized under
        // the User class name.
        assertEquals(3, ((List<User>) handed.getSerializableExtra(User.class.getName())).size());

        FaceManagerSearchActivity search = Robolectric.buildActivity(FaceManagerSearchActivity.class, handed).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText("nobody");
        // A query that matches no one empties the list, and the wait on noDataTV shows that the
        // empty state then appears.
        rows(search, 0);
        StandIn.await(() -> search.findViewById(R.id.noDataTV).getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.searchET)).setText("Alice");
        RecyclerView list = rows(search, 1);
        // Once a query matches again, the empty-state label is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.noDataTV).getVisibility());
        assertEquals("alice@teslayun.test", text(list.getChildAt(0), R.id.accountTV));
        list.getChildAt(0).performClick();
        // Alice's id is 2, the same userId that the audit-list test sees in its requests.
        assertEquals(Long.valueOf(2), ((User) next(search).getSerializableExtra(User.class.getName())).getId());
    }
}
