/*
 * Checks that a utility row built with an onClick attribute reports that it cannot be edited.
 */
package com.galvedex.teslayun.view.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The label-and-value row. */
@RunWith(RobolectricTestRunner.class)
public class UtilityViewTest {

    @Test
    public void aRowWithAClickHandlerInItsLayoutShowsItsValueOnly() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set holds only android:onClick set to pickDate, so every other attribute
        // the view reads stays absent.
        UtilityView row = new UtilityView(host, Robolectric.buildAttributeSet().addAttribute(android.R.attr.onClick, "pickDate").build());
        assertFalse(row.isEditable());
    }
}
