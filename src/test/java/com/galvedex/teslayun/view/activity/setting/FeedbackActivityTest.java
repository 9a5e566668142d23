/*
 * Checks that the Feedback screen, opened by a signed-in user, shows its title and a visible
 * "Done" button in the top bar, and that clicking that button finishes the activity. The test
 * starts StandInServer, signs in through SignedIn.demo(), builds the screen, and asserts on its
 * public titleTV and rightTV fields.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: its "done" button closes it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Assigned by the test itself, not by a setup method, and stopped in tearDown after the main
     * looper has idled.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void doneClosesTheScreen() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        // SignedIn.demo() has already logged in and loaded the language texts, so the title and
        // button labels are the translated strings.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("Feedback", activity.titleTV.getText().toString());
        assertEquals(View.VISIBLE, activity.rightTV.getVisibility());
        assertEquals("Done", activity.rightTV.getText().toString());
        activity.rightTV.performClick();
        assertTrue(activity.isFinishing());
    }
}
