/*
 * Drives the department search screen end to end under Robolectric. Alice's details screen is
 * opened first, so the department tree it loads from the server is in place. A typed query is then
 * searched, its result row tapped, and the update request checked in the server's log of received
 * calls. The query must land in the search history database, and a second search screen must list
 * it and run it again on a tap. tearDown drains the main looper before stopping the server, then
 * clears the static searchData field by reflection and empties the history table, so no test sees
 * another's query.
 */
package com.galvedex.teslayun.view.activity.member;

import static com.galvedex.teslayun.view.activity.member.MemberScreens.member;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.row;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.DeptSearchHistory;
import com.galvedex.teslayun.model.database.helper.DeptSearchHistoryDBHelper;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The department search: results from the stored tree, its history, and a result submitted at once. */
@RunWith(RobolectricTestRunner.class)
public class DeptSearchActivityTest {

    /**
     * Set by the test as its first step; tearDown calls stop on it, so every test must start it.
     */
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        // Runs main-thread work the test left posted before the server stops under it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // The screen keeps the last typed text in a static field.
        java.lang.reflect.Field typed = DeptSearchActivity.class.getDeclaredField("searchData");
        typed.setAccessible(true);
        // Passing null as the target object works only because the field is static; setting it to
        // null leaves the screen with no remembered text.
        typed.set(null, null);
        // Emptying the history here as well as at the start keeps one run's stored query out of
        // the next run's history list.
        DeptSearchHistoryDBHelper.getInstance().deleteAllData(new DeptSearchHistory());
    }

    @Test
    public void aSearchedDepartmentIsKeptInTheHistoryAndSubmittedAtOnce() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        // Starts from an empty history, so the query typed below can only be entry 0 of
        // querySearchHistoryList.
        DeptSearchHistoryDBHelper.getInstance().deleteAllData(new DeptSearchHistory());
        // The member's screen, under the name the search closes down to, stores the tree it searches.
        Intent alice = new Intent().putExtra(MemberVO.class.getName(), member(2, "Alice Operator", 1, 2, "Operator"));
        // setup() takes the activity through create, start and resume, which is when it issues its
        // loads.
        MemberInfoListActivity info = Robolectric.buildActivity(MemberInfoListActivity.class, alice).setup().get();
        UtilityView department = info.findViewById(R.id.departmentUV);
        // The department name appears only once the tree answer is back, and the search below
        // depends on that tree.
        StandIn.await(() -> "Demo Power Co.".equals(department.getContentText()));
        // Her details and roles are in too (a later answer would show her again as the list had her).
        StandIn.loaded();

        // Built from the same intent as the details screen, so the search acts on Alice, id 2.
        DeptSearchActivity search = Robolectric.buildActivity(DeptSearchActivity.class, alice).setup().get();
        EditText typed = search.findViewById(R.id.searchET);
        typed.setText("crew");
        // Fires the keyboard's search action directly, as the search key would; both the result
        // list and the history entry follow from it.
        typed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.contentRV);
        // row blocks until the result row with that text is on screen.
        View crew = row(results, "Field crew");
        // The row's content text holds the branch above the result, Maintenance, under which Field
        // crew sits.
        assertEquals("Maintenance", ((TextView) crew.findViewById(R.id.content)).getText().toString());
        // The rootLL container is hidden once results are listed.
        assertEquals(View.GONE, search.findViewById(R.id.rootLL).getVisibility());
        assertEquals("crew", DeptSearchHistoryDBHelper.getInstance().querySearchHistoryList().get(0).getName());

        // Choosing a result submits it at once, with no confirm step.
        tap(crew);
        StandIn.await(search::isFinishing);
        StandInServer.Received sent = server.received("user/updateUser").get(0);
        assertEquals("2", sent.param("id"));
        // authorityId is the field member() fills with the department, so 121 is Field crew's id
        // in the server's data.
        assertEquals("121", sent.param("authorityId"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The details screen stays open and shows the new department without being reopened.
        assertFalse(info.isFinishing());
        assertEquals("Field crew", department.getContentText());

        // Opened again, the screen lists the stored search; a tap on it searches again.
        DeptSearchActivity again = Robolectric.buildActivity(DeptSearchActivity.class, alice).setup().get();
        // The history list is recyclerView, and itemLL is the clickable part of its row.
        tap(row(again.findViewById(R.id.recyclerView), "crew").findViewById(R.id.itemLL));
        row(again.findViewById(R.id.contentRV), "Field crew");
        // isShown needs the view and all its parents visible, so the results area must be showing
        // again after the history tap.
        assertTrue(again.findViewById(R.id.contentRV).isShown());
    }
}
