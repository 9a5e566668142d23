/*
 * Wraps a PopupWindow that is built once through PopupWindowBuilder. The builder writes straight
 * into a private instance, create() turns those settings into the PopupWindow, and the show
 * methods first dim the host Activity window when dimming is requested. A single internal dismiss
 * listener restores the host window's alpha and then calls the caller's listener, so dimming is
 * undone however the popup closes. create() must run before any show method.
 */
package com.galvedex.teslayun.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow（构建者模式）
 * A PopupWindow set up through PopupWindowBuilder: content view, size, animation style, and an
 * optional dimmed background behind it (the host window is dimmed while it shows). Taps outside
 * and the back key close it.
 */
public class CustomPopWindow {

    /**
     * Alpha given to the host window while a dimming popup shows. Dismissal sets it back to 1.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * A value of -1 means no style was set, so the PopupWindow keeps its default animation.
     */
    private int animationStyle = -1;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean backgroundDark;
    private PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        // Size, focus, outside touch and animation are read only here. backgroundDark and the
        // dismiss listener are read later, at show time and at dismiss time.
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        // A background drawable is set because, on older platform versions, PopupWindow handles
        // outside taps and the back key through it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, dimmed or not, and restores full opacity before the
                // caller's listener sees the close.
                setHostAlpha(1f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        // Dimming happens before the show call, so the popup never appears over an undimmed host.
        beforeShow();
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        beforeShow();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        beforeShow();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    private void beforeShow() {
        if (backgroundDark) {
            setHostAlpha(DARK_ALPHA);
        }
    }

    private void setHostAlpha(float alpha) {
        Activity activity = findActivity(context);
        // If no Activity is found in the wrapper chain, as with the application context, the alpha
        // is left untouched.
        if (activity == null) return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            // The Activity check comes before unwrapping because Activity is itself a
            // ContextWrapper. For example, a ContextThemeWrapper around an Activity returns that
            // Activity on the second pass.
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 关闭 */
    public void dissmiss() {
        // Does nothing if create() never ran or the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow customPopWindow;

        /**
         * The instance is created up front and filled in by each setter, so the builder holds no
         * copy of the settings.
         */
        public PopupWindowBuilder(Context context) {
            customPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            customPopWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            customPopWindow.width = width;
            customPopWindow.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            customPopWindow.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            customPopWindow.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            customPopWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        /** 弹出时背景变暗 */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            customPopWindow.backgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            customPopWindow.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return customPopWindow.build();
        }
    }
}
