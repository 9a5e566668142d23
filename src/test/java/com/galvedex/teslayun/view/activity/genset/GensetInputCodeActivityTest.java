/*
 * Adds a unit from the genset add screen by typing an invitation code, first a code that joins at
 * once and then one that needs review. The add screen is given the first company in the server's
 * store, its gensetAddSL row leads to the code screen, and each submit sends a joinInvitation
 * request whose id is the code without spaces. A code that joins opens the unit's home screen and
 * adds to the store's unitAuths; one under review shows a toast, starts nothing and adds to
 * reviews.
 */
package com.galvedex.teslayun.view.activity.genset;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Adding a unit by its invitation code: at once, or after the manager's review. */
@RunWith(RobolectricTestRunner.class)
public class GensetInputCodeActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Main-thread tasks still queued run while the server can still answer them.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Reads a collection under the store's data object; the test takes its last entry as the one
     * just added.
     */
    private JsonArray data(String collection) {
        return server.store().getAsJsonObject("data").getAsJsonArray(collection);
    }

    @Test
    public void aCodeTypedInGroupsJoinsItsUnitAtOnceOrAfterReview() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("erin@teslayun.test");
        ArrayList<Company> clouds = new ArrayList<>();
        clouds.add(new Gson().fromJson(server.store().getAsJsonArray("companies").get(0), Company.class));
        GensetAddActivity add = Robolectric.buildActivity(GensetAddActivity.class, new Intent().putExtra(Company.class.getName(), clouds)).setup().get();
        add.findViewById(R.id.gensetAddSL).performClick();
        GensetInputCodeActivity input = Robolectric.buildActivity(GensetInputCodeActivity.class, next(add)).setup().get();
        UtilityView code = input.findViewById(R.id.inputMailUV);

        code.getInputEditText().setText("123456789");
        // Nine digits show grouped in threes, but the request carries them without spaces.
        assertEquals("123 456 789", code.getContentText());
        input.findViewById(R.id.submitBtn).performClick();
        Intent home = next(input);
        assertEquals("123456789", server.received("v5/app/invitation/joinInvitation").get(0).param("id"));
        assertEquals(GensetDetailHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Long.valueOf(102), ((GensetVO) home.getSerializableExtra(GensetVO.class.getName())).getId());
        JsonObject right = data("unitAuths").get(data("unitAuths").size() - 1).getAsJsonObject();
        // The new authorisation ties unit 102 to user 41; joining both into one string lets one
        // assert check them.
        assertEquals("102 41", right.get("dataId").getAsString() + " " + right.get("userId").getAsString());

        // Lets the first submit's pending work finish before the second code is typed.
        shadowOf(Looper.getMainLooper()).idle();
        code.getInputEditText().setText("987654321");
        input.findViewById(R.id.submitBtn).performClick();
        StandIn.await(() -> "Done. Please wait for the review".equals(ShadowToast.getTextOfLatestToast()));
        // No screen starts for a code under review; the newest review holds the logged-in name and
        // the unit's name.
        assertNull(shadowOf(input).getNextStartedActivity());
        JsonElement review = data("reviews").get(data("reviews").size() - 1);
        assertEquals("erin@teslayun.test", review.getAsJsonObject().get("loginUserName").getAsString());
        assertEquals("Genset Depot", review.getAsJsonObject().get("dataName").getAsString());
    }
}
