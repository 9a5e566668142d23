/*
 * Checks how the tachometer view settles its measured width when measured under a width limit.
 */
package com.galvedex.teslayun.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dial of the real-time and merged-unit screens. */
@RunWith(RobolectricTestRunner.class)
public class TachometerViewTest {

    @Test
    public void aDialWrappingItsWidthTakesTheWidthItMayHave() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TachometerView dial = new TachometerView(host, Robolectric.buildAttributeSet().build());
        // AT_MOST 600 lets the view choose any width up to 600, and the height is fixed at 400;
        // the test expects it to take the whole 600.
        dial.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        assertEquals(600, dial.getMeasuredWidth());
    }
}
