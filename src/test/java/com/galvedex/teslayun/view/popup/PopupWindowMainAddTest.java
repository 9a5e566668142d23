/*
 * Checks under Robolectric that clicking the genset row of the add popup starts the activity for
 * entering a genset code.
 */
package com.galvedex.teslayun.view.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The add menu, which no screen of this version opens. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowMainAddTest {

    @Test
    public void theGensetEntryOpensTheScreenThatAddsAGensetByItsCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup is built on the host but never shown, and the click goes straight to the row
        // inside its content view.
        new PopupWindowMainAdd(host).getContentView().findViewById(R.id.addGensetLL).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        // If no start was recorded, getNextStartedActivity returns null and the test fails on
        // getComponent, not on the assertion.
        assertEquals(GensetInputCodeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
