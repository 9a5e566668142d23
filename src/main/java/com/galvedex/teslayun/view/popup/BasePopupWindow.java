/*
 * The constructor does all setup in a fixed order: inflate the subclass layout, install it, bind
 * the fields, then set size, focus and background, and install a dismiss wrapper. A caller's
 * dismiss listener is kept in a field and run by that wrapper after the host window's alpha is
 * reset, so it never replaces the wrapper.
 */
package com.galvedex.teslayun.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * 弹窗基类
 * A PopupWindow whose layout (contentViewResId) is inflated and bound (ButterKnife) in the
 * constructor, so subclasses use their bound views right after super(context). Full width, as
 * high as its content (or getHeight() when a subclass overrides it); taps outside and back close
 * it. show(View) puts it at the bottom of the anchor's window. A host window dimmed while it shows
 * is restored when it closes.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context context;
    protected View contentView;
    /**
     * The overridden setter stores the caller's listener here, so the wrapper installed on the
     * base class stays in place.
     */
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        // contentViewResId is called from the constructor before subclass field initializers run,
        // so it must return a constant and not read subclass fields.
        contentView = LayoutInflater.from(context).inflate(contentViewResId(), null);
        setContentView(contentView);
        // Binding here lets subclass constructors use @BindView fields right after super(context),
        // as PopupWindowRemoteControl does with titleTV.
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreHostAlpha();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 弹窗布局
     */
    protected abstract int contentViewResId();

    /**
     * 显示在底部
     */
    public void show(View view) {
        setHeight(getHeight());
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private void restoreHostAlpha() {
        Context c = context;
        // Unwraps ContextWrapper layers, e.g. a theme wrapper around an Activity, until it reaches
        // an Activity or a non-wrapper. A non-Activity context changes nothing.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) c).getWindow().getAttributes();
            // Attributes are written back only when the window was dimmed, so an undimmed window
            // gets no extra setAttributes call.
            if (lp.alpha < 1f) {
                lp.alpha = 1f;
                ((Activity) c).getWindow().setAttributes(lp);
            }
        }
    }
}
