// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): a small working
// swipe row. The first child is the view behind (e.g. a delete button), laid out at the right edge;
// the second child is the main view on top. Dragging the main view left reveals the one behind;
// on release the row snaps open or closed. Taps still reach the children.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /** Told by ViewBinderHelper when this row opens or closes by the user's drag. */
    interface DragStateListener {
        void onOpened(SwipeRevealLayout layout);

        void onClosed(SwipeRevealLayout layout);
    }

    private static final long ANIMATION_MS = 200;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean opened;
    private DragStateListener dragStateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach FrameLayout: the library's own dragEdge and mode attributes take no effect
     * in this stub, so the view behind always sits at the right edge and is revealed by dragging
     * left.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setDragStateListener(DragStateListener listener) {
        this.dragStateListener = listener;
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : (getChildCount() == 1 ? getChildAt(0) : null);
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /** How far the main view moves to reveal the view behind. */
    private int revealWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            // The view behind sits at the right edge, whatever gravity the layout gave it.
            int w = secondary.getMeasuredWidth();
            int h = secondary.getMeasuredHeight();
            int r = right - left - getPaddingRight();
            int t = getPaddingTop();
            secondary.layout(r - w, t, r, t + h);
        }
        View main = mainView();
        if (main != null) {
            main.setTranslationX(opened ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (secondaryView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (secondaryView() == null) {
            return super.onTouchEvent(ev);
        }
        View main = mainView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float x = startTranslation + ev.getX() - downX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half of the hidden view's width the row opens, otherwise it closes.
                    boolean open = -main.getTranslationX() > revealWidth() / 2f;
                    if (open) {
                        open(true);
                        if (dragStateListener != null) dragStateListener.onOpened(this);
                    } else {
                        close(true);
                        if (dragStateListener != null) dragStateListener.onClosed(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Shows the view behind. */
    public void open(boolean animation) {
        opened = true;
        moveTo(-revealWidth(), animation);
    }

    /** Covers the view behind again. */
    public void close(boolean animation) {
        opened = false;
        moveTo(0, animation);
    }

    private void moveTo(float translationX, boolean animation) {
        View main = mainView();
        if (main == null) return;
        main.animate().cancel();
        if (animation && isLaidOut()) {
            main.animate().translationX(translationX).setDuration(ANIMATION_MS).start();
        } else {
            main.setTranslationX(translationX);
        }
    }

    public boolean isOpened() {
        return opened;
    }
}
