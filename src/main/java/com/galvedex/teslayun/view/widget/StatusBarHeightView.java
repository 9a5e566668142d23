/*
 * Reserves the system status bar height, either as the view's own height or as extra top padding,
 * chosen by the type attribute.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvedex.teslayun.R;

import javax.annotation.Nullable;

/**
 * 状态栏高度view
 */
public class StatusBarHeightView extends LinearLayout {

    private int type;//0是view，1是padding
    private int statusBarHeight;

    public StatusBarHeightView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {

        // Looks up the platform status_bar_height dimension; if it is not found, statusBarHeight
        // stays 0 and the view reserves no space.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Without attributes, type stays 0, so the view sizes itself to the status bar height.
        if (null != attrs) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = t.getInt(0, 0);
            t.recycle();
        }

        if (type == 1) {
            // Padding mode keeps the left, right and bottom paddings and replaces only the top
            // with the status bar height; measuring then follows LinearLayout.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec as usual, while height is fixed to the status bar height
        // whatever the spec, so children do not affect it.
        if (type == 0) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(width, statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
