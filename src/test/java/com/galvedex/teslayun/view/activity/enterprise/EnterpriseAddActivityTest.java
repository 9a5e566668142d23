/*
 * Covers the ways a signed-in user asks to join an enterprise, against a server from StandIn:
 * search by name, look up an invite code, or type a code on the join screen. Each test checks the
 * parameters the server recorded for each call, and the first also checks the review entry added
 * to the store. Screens hand over through the intents they start, read with StandIn.next, and
 * toast texts are awaited because replies arrive asynchronously.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Joining an enterprise: the ways in, the join screen, and the request its manager reviews. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAddActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Drains pending main-looper work before stopping the server, so late replies still find
        // it running.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void searchingByNameLeadsToAJoinRequest() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        EnterpriseAddActivity add = Robolectric.buildActivity(EnterpriseAddActivity.class).setup().get();
        // Choosing search by name starts the search screen, whose intent builds the next activity.
        add.findViewById(R.id.enterpriseNameSL).performClick();

        EnterpriseAddSearchActivity search = Robolectric.buildActivity(EnterpriseAddSearchActivity.class, next(add)).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText("harbor");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly one match and it is laid out as a child view, so
        // getChildAt(0) below finds its row.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("harbor", server.received("company/queryCompanyManager").get(0).param("search"));
        assertEquals("Harbor Cloud", ((TextView) list.getChildAt(0).findViewById(R.id.nameTV)).getText().toString());
        // Clicking the row's add text opens the join screen for that enterprise.
        list.getChildAt(0).findViewById(R.id.addTV).performClick();

        EnterpriseJoinActivity join = Robolectric.buildActivity(EnterpriseJoinActivity.class, next(search)).setup().get();
        assertEquals("Harbor Cloud", ((TextView) join.findViewById(R.id.cloudNameTV)).getText().toString());
        join.findViewById(R.id.joinBtn).performClick();
        StandIn.await(() -> "Done. Please wait for the review".equals(ShadowToast.getTextOfLatestToast()));
        // The join request names the found enterprise's id and invite code together with the
        // logged-in user's id.
        StandInServer.Received sent = server.received("v5/app/invitation/joinCompany").get(0);
        assertEquals("2", sent.param("id"));
        assertEquals("HARB02", sent.param("inviteCode"));
        assertEquals("1", sent.param("userId"));
        // The request is stored as the newest entry of data.reviews, under the user's login name,
        // with status 0.
        JsonArray reviews = server.store().getAsJsonObject("data").getAsJsonArray("reviews");
        JsonObject review = reviews.get(reviews.size() - 1).getAsJsonObject();
        assertEquals("demo@teslayun.test", review.get("loginUserName").getAsString());
        assertEquals("0", review.get("status").getAsString());
    }

    @Test
    public void anInviteCodeIsLookedUpAndAMemberIsToldSo() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        InputEnterpriseCodeActivity input = Robolectric.buildActivity(InputEnterpriseCodeActivity.class).setup().get();
        // The code field reuses the view whose id is inputMailUV.
        UtilityView code = input.findViewById(R.id.inputMailUV);

        code.getInputEditText().setText("NOPE99");
        input.findViewById(R.id.submitBtn).performClick();
        StandIn.await(() -> "No enterprise has this invite code".equals(ShadowToast.getTextOfLatestToast()));

        code.getInputEditText().setText("DEMO01");
        input.findViewById(R.id.submitBtn).performClick();
        StandIn.await(() -> "You are already a member of this enterprise".equals(ShadowToast.getTextOfLatestToast()));
        // The DEMO01 lookup is the second recorded request, index 1, after NOPE99. It carries
        // checkFlag Y, and for a member's own enterprise it ends in a toast with no screen
        // started.
        assertEquals("Y", server.received("company/getCompanyByIdOrCode").get(1).param("checkFlag"));
        assertNull(shadowOf(input).getNextStartedActivity());

        // Typed in lower case, the code still resolves to Sunrise Cloud, whose Company travels in
        // the started intent.
        code.getInputEditText().setText("sun003");
        input.findViewById(R.id.submitBtn).performClick();
        assertEquals("Sunrise Cloud", ((Company) next(input).getSerializableExtra(Company.class.getName())).getCloudName());
    }

    @Test
    public void aTypedCodeIsCheckedThenItsEnterpriseIsJoined() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        // Manual entry, as the scan screen opens it.
        Intent manual = new Intent().putExtra(EnterpriseJoinActivity.class.getName(), EnterpriseJoinActivity.class.getName());
        EnterpriseJoinActivity join = Robolectric.buildActivity(EnterpriseJoinActivity.class, manual).setup().get();
        // In manual entry the company block stays hidden until a code has been looked up.
        assertEquals(View.GONE, join.findViewById(R.id.companyLL).getVisibility());
        UtilityView code = join.findViewById(R.id.inviteCodeUV);
        code.getInputEditText().setText("DEMO01");
        join.findViewById(R.id.searchBtn).performClick();
        StandIn.await(() -> "You are already a member of this enterprise".equals(ShadowToast.getTextOfLatestToast()));
        // A code for an enterprise the user already belongs to leaves the block hidden.
        assertEquals(View.GONE, join.findViewById(R.id.companyLL).getVisibility());

        code.getInputEditText().setText("SUN003");
        join.findViewById(R.id.searchBtn).performClick();
        // The lookup fills the cloud name, which must appear before the join button is used.
        StandIn.await(() -> "Sunrise Cloud".contentEquals(((TextView) join.findViewById(R.id.cloudNameTV)).getText()));
        join.findViewById(R.id.joinBtn).performClick();
        // A successful join finishes the screen; the request then names Sunrise's id 3 and its
        // code.
        StandIn.await(join::isFinishing);
        assertEquals("3", server.received("v5/app/invitation/joinCompany").get(0).param("id"));
        assertEquals("SUN003", server.received("v5/app/invitation/joinCompany").get(0).param("inviteCode"));
    }
}
