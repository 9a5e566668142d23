/*
 * An edit text that ellipsizes at the end and, whenever it gains focus from an unfocused state,
 * moves the cursor to the end of its text.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    private boolean mHasFocucs = false;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        init();
    }

    public void init() {
        mHasFocucs = false;
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // mHasFocucs holds the previous focus state, so repeated focused callbacks do not post
        // again; posting 50 ms later runs the selection after the current focus handling returns.
        if (focused && !mHasFocucs) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            }, 50);

        }
        mHasFocucs = focused;
    }
}
