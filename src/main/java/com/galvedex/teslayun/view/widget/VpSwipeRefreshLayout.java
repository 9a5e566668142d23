/*
 * Pull-to-refresh layout that stores where a gesture started on ACTION_DOWN and compares each
 * move's horizontal and vertical distance from it. Once the sideways distance passes the touch
 * slop and exceeds the downward distance, a flag makes every later move of that gesture decline
 * interception, so the child keeps it. UP or CANCEL clears the flag, and all other events go to
 * SwipeRefreshLayout's own logic.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 解决SwipeRefreshLayout与ViewPager滑动冲突
 * Pull-to-refresh that leaves horizontal drags to a ViewPager inside it: once a drag moves more
 * sideways than down, the gesture is not intercepted until the finger lifts.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean isViewPagerDragging;
    /**
     * Scaled to screen density and read once, so the sideways threshold is the platform's usual
     * drag distance.
     */
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Cleared on each new touch, so a gesture that ended without UP or CANCEL reaching
                // here cannot block the next one.
                isViewPagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isViewPagerDragging) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // With a slop of 16, a move 30 sideways and 10 down goes to the child; one 10
                // sideways and 40 down is left to SwipeRefreshLayout, which may start a refresh.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isViewPagerDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isViewPagerDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
