/*
 * Builder-style setters fill fields, and onCreate is the only place that reads them. It pushes
 * each text into its view through show, which also hides the view for empty text and attaches the
 * click handler. Each button runs its listener, if one was set, and then dismisses the dialog.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.galvedex.teslayun.R;

/**
 * Centered confirm dialog with title, content and up to three buttons (cancel, center, confirm);
 * a button whose text is empty is hidden. Each button dismisses the dialog after its listener.
 */
public class ConfirmDialog extends CenterPopupView {

    /**
     * Default layout. bindLayout may swap in another layout that keeps the same ids, since show
     * looks views up by id and silently skips any that are missing.
     */
    private int layoutId = R.layout._xpopup_center_impl_confirm;
    private CharSequence title, content, cancelText, confirmText, centerText;
    private OnConfirmListener confirmListener, centerListener;
    private OnCancelListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog bindLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public ConfirmDialog setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        return this;
    }

    public ConfirmDialog setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setCenterListener(OnConfirmListener centerListener) {
        this.centerListener = centerListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Title and content get no click handler.
        show(R.id.tv_title, title, null);
        show(R.id.tv_content, content, null);
        show(R.id.tv_cancel, cancelText, v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            // The listener runs before dismiss, so a listener that throws leaves the dialog open.
            dismiss();
        });
        show(R.id.tv_center, centerText, v -> {
            if (centerListener != null) {
                centerListener.onConfirm();
            }
            dismiss();
        });
        show(R.id.tv_confirm, confirmText, v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Example: confirmText "OK" shows tv_confirm with its handler. A null or empty centerText sets
     * tv_center to GONE, though its click handler is still attached.
     */
    private void show(int id, CharSequence text, View.OnClickListener listener) {
        TextView textView = findViewById(id);
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
    }
}
