// Stand-in for BackgroundLibrary's BLButton (com.noober.background, not served): a Button whose
// bl_* background attributes the library would apply; here a plain AppCompatButton.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.noober.background.BackgroundFactory;

public class BLButton extends AppCompatButton {

    public BLButton(Context context) {
        super(context);
    }

    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Here this only reads the existing background back, so bl_* attributes draw nothing,
        // unlike the library's BLButton.
        BackgroundFactory.setViewBackground(context, attrs, this);
    }

    public BLButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BackgroundFactory.setViewBackground(context, attrs, this);
    }
}
