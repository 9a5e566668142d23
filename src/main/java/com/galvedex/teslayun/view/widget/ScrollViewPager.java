/*
 * ViewPager whose swiping is switched on and off by flags: paging by touch stays off until
 * setScroll(true), and by default children are treated as not scrollable.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    private boolean isScroll = false;

    private boolean isChildScroll = true;


    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setChildScroll(boolean b) {
        isChildScroll = b;
    }

    public void setScroll(boolean b){
        isScroll=b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the pager neither pages nor claims the
        // gesture, which leaves it to the children.
        if (!isScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // While isChildScroll is true, children are reported as not scrollable, so the pager takes
        // horizontal drags even over a child that could scroll horizontally.
        return isChildScroll ? false : super.canScroll(v, checkV, dx, x, y);
    }
}
