// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup is not served): a FrameLayout holding the popup's
// layout (getImplLayoutId()), shown in a plain android.app.Dialog placed by its PopupType.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected Dialog dialog;
    private View implView;
    private boolean created, showing;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(Context context) { super(context); }

    /** The popup's own layout. */
    protected int getImplLayoutId() { return 0; }
    /** 0 = by type (match parent for bottom / part-shadow, wrap content otherwise). */
    protected int getPopupWidth() { return 0; }
    protected int getPopupHeight() { return 0; }
    protected int getMaxWidth() { return 0; }
    protected int getMaxHeight() { return 0; }
    /** The default placement when the Builder named none. */
    protected PopupType getDefaultPopupType() { return PopupType.Center; }

    /** Inflates the layout into this view; subclasses look their views up after super.initPopupContent(). */
    protected void initPopupContent() {
        if (implView == null && getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(implView);
        }
    }
    protected void onCreate() {}
    protected void onShow() {}
    protected void onDismiss() {}

    public View getPopupImplView() { return implView; }
    public View getPopupContentView() { return implView != null ? implView : this; }
    public boolean isShow() { return showing; }
    public boolean isDismiss() { return !showing; }

    private XPopupCallback cb() { return popupInfo == null ? null : popupInfo.xPopupCallback; }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (showing || (activity != null && activity.isFinishing())) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        XPopupCallback cb = cb();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (cb != null) cb.onCreated(this);
        }
        if (cb != null) cb.beforeShow(this);
        // Only popupType, atView, the offsets, hasShadowBg, the dismiss flags, isDestroyOnDismiss
        // and the callback are read here; enableDrag and the keyboard options do nothing, while
        // XPopup uses them for drag-to-close and lifting the popup above the keyboard.
        PopupType type = popupInfo.popupType != null ? popupInfo.popupType : getDefaultPopupType();
        if (popupInfo.atView == null && (type == PopupType.AttachView || type == PopupType.PartShadow)) type = PopupType.Center;
        boolean fullWidth = type == PopupType.Bottom || type == PopupType.PartShadow;
        int w = getPopupWidth() > 0 ? getPopupWidth() : fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this, new ViewGroup.LayoutParams(w, h));
        dialog.setCancelable(Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed));
        dialog.setCanceledOnTouchOutside(Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside));
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && cb() != null && cb().onBackPressed(this));
        final Dialog shown = dialog;
        dialog.setOnDismissListener(d -> {
            if (dialog != shown) return;
            if (cb() != null) cb().beforeDismiss(this);
            afterDismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = w;
            lp.height = h;
            if (type == PopupType.Bottom) lp.gravity = Gravity.BOTTOM;
            else if (type == PopupType.AttachView || type == PopupType.PartShadow) {
                int[] loc = new int[2];
                popupInfo.atView.getLocationOnScreen(loc);
                lp.gravity = Gravity.TOP | Gravity.START;
                // The popup always sits below the anchor's left edge here, while XPopup's attach
                // popup opens above the anchor when there is too little room below it.
                lp.x = type == PopupType.PartShadow ? 0 : loc[0] + popupInfo.offsetX;
                lp.y = loc[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
            } else lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // The dim covers the whole screen here, while XPopup's part-shadow popup shades only
            // the area below the anchor.
            if (!popupInfo.hasShadowBg || type == PopupType.AttachView) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        showing = true;
        // The popup appears at once with no animation here, while XPopup animates the content in
        // and fades its shadow in.
        dialog.show();
        onShow();
        if (cb != null) cb.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (cb() != null) cb().beforeDismiss(this);
        Dialog d = dialog;
        afterDismiss();
        if (d != null && d.isShowing()) d.dismiss();
    }

    public void dismissWith(Runnable after) {
        dismiss();
        // The runnable runs on the next main-loop pass, because this dismiss has no animation to
        // wait for, unlike XPopup's.
        if (after != null) handler.post(after);
    }

    public void delayDismiss(long delay) { handler.postDelayed(this::dismiss, delay); }

    public void delayDismissWith(long delay, Runnable after) { handler.postDelayed(() -> dismissWith(after), delay); }

    private void afterDismiss() {
        if (!showing) return;
        showing = false;
        dialog = null;
        onDismiss();
        if (cb() != null) cb().onDismiss(this);
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            implView = null;
            created = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = getMaxWidth(), maxH = getMaxHeight();
        if (maxW > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxW)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        if (maxH > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxH))
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
