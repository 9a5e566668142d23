// Stand-in for BackgroundLibrary (com.noober.background, not served): the library builds a view's
// background from bl_* XML attributes. The app declares none of those attributes, so this reads
// nothing and leaves the view's own background.
package com.noober.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundFactory {

    private BackgroundFactory() {
    }

    /** Returns the background set on the view (none is built from attributes here). */
    public static Drawable setViewBackground(Context context, AttributeSet attrs, View view) {
        // This builds nothing from bl_* attributes, unlike the library, and returns the view's
        // current background.
        return view == null ? null : view.getBackground();
    }
}
