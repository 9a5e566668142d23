/*
 * Keeps input fields above the soft keyboard on full-screen pages. It attaches a global layout
 * listener to the first child of the activity's content frame. On every layout pass it compares
 * the visible window height with the root view's height, shrinking the child's FrameLayout height
 * while the keyboard is up and restoring MATCH_PARENT when it is gone.
 */
package com.galvedex.teslayun.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏 / 沉浸式页面中软键盘弹出时 adjustResize 不生效（Android issue 5497）的处理：
 * 按可见区域高度调整内容视图的高度，使输入框（如 WebView 里的）不被键盘遮住。
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    /**
     * Last visible height handled; it starts at 0, so the first layout pass always runs the check.
     */
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        if (activity != null) new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // Without a first child that carries FrameLayout params there is nothing to resize, so no
        // listener is registered.
        if (childOfContent == null || !(childOfContent.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            frameLayoutParams = null;
            return;
        }
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: a 2000 px root with a 1200 px visible frame gives an 800 px difference,
            // more than 2000/4 = 500, so the child is set to 1200 px. A difference of 500 or less,
            // such as a status bar, counts as no keyboard.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                //键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //键盘收起
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
