/*
 * Toggles full screen on an Activity by setting both the window flag FLAG_FULLSCREEN and the decor
 * view's system UI visibility; cancelFullScreen undoes both in the same order.
 */
package com.galvedex.teslayun.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

//屏幕显示
public class ScreenUtil {

    /**
     * 全屏：隐藏状态栏（在 setContentView 之后调用也生效）。
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this also clears the layout flag that setFullScreen
        // added.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
