/*
 * Robolectric test of UserCommonEditActivity's length limit: it opens the editor with a stored
 * company name longer than the limit, edits the field's Editable directly, and checks after each
 * step what the field kept.
 */
package com.galvedex.teslayun.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The length limit of the one-field editor (24: a Chinese character counts 2). */
@RunWith(RobolectricTestRunner.class)
public class UserCommonEditActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aValueAlreadyOverTheLimitTakesNoMoreTextButCanBeShortened() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        String stored = "Demo Power Generation Services";
        Intent intent = new Intent().putExtra(UserCommonEditActivity.COMMON_EDIT_TITLE, "name")
                .putExtra(UserCommonEditActivity.COMMON_EDIT_CONTENT, stored);
        UserCommonEditActivity edit = Robolectric.buildActivity(UserCommonEditActivity.class, intent).setup().get();
        EditText input = ((UtilityView) edit.findViewById(R.id.contentUV)).getInputEditText();
        assertEquals(stored, input.getText().toString());

        // The stored name has 30 characters, already over 24, so the appended "x" is refused while
        // the existing text stays untouched.
        input.getText().append("x");
        assertEquals(stored, input.getText().toString());
        // Deleting the last 9 characters (" Services") leaves 21, and appending "s" brings the
        // length to 22.
        input.getText().delete(stored.length() - 9, stored.length());
        assertEquals("Demo Power Generation", input.getText().toString());
        input.getText().append("s");
        assertEquals("Demo Power Generations", input.getText().toString());
        // From 22, "发" counts 2 and reaches 24 exactly, while "电" would make 26, so only the first
        // character is kept.
        input.getText().append("发电");
        assertEquals("Demo Power Generations发", input.getText().toString());
    }
}
