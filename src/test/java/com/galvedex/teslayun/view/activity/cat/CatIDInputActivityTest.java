/*
 * Drives the cat ID input screen under Robolectric with a server started by StandIn. A confirm
 * click on an empty field must start nothing. After an ID is typed, the next started intent must
 * target GensetDetailHomeActivity and carry that ID under the cat_id extra.
 */
package com.galvedex.teslayun.view.activity.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A typed cat id opens its genset (nothing in this version starts the screen: opened alone). */
@RunWith(RobolectricTestRunner.class)
public class CatIDInputActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Runs the tasks still pending on the main looper first, so work posted by the screen
        // finishes while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aTypedCatIdOpensItsGensetAndABlankOneIsRefused() throws Exception {
        server = StandIn.start(null);
        CatIDInputActivity input = Robolectric.buildActivity(CatIDInputActivity.class).setup().get();
        // With the field still empty, the click must be refused and start no activity.
        input.findViewById(R.id.sureBtn).performClick();
        assertNull(shadowOf(input).getNextStartedActivity());

        // Runs whatever the refused click queued before the second attempt is made.
        shadowOf(Looper.getMainLooper()).idle();
        ((UtilityView) input.findViewById(R.id.inputCatIDUV)).getInputEditText().setText("H10001");
        input.findViewById(R.id.sureBtn).performClick();
        Intent home = shadowOf(input).getNextStartedActivity();
        assertEquals(GensetDetailHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("H10001", home.getStringExtra("cat_id"));
    }
}
