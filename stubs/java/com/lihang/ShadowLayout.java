// Stand-in for ShadowLayout (com.lihang.ShadowLayout, not served): a container that draws a soft
// shadow card around its child. Here a plain FrameLayout without the shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        // Shadow, corner and colour attributes are not read; only FrameLayout's own attributes
        // apply.
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
