/*
 * Builds a compact alert dialog from its own layout. The constructor inflates the layout, finds
 * the five views and sizes the window. The chainable setters then fill in text and wire buttons
 * before show() is called. All three buttons go through setButton, which chooses between calling
 * the caller's listener and plain dismissal. The title and message views are exposed for styling
 * beyond plain text.
 */
package com.galvedex.teslayun.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.galvedex.teslayun.R;

/**
 * 通用提示对话框
 * Title, message and up to three buttons (negative, center, positive), set fluently. A part that
 * is never set stays hidden. A button only calls its listener: the listener dismisses the dialog
 * when it should close (a forced update keeps it open); a button given no listener dismisses.
 */
public class AppDialog extends Dialog {

    private TextView titleTV;
    private TextView messageTV;
    private Button negativeBtn;
    private Button centerBtn;
    private Button positiveBtn;

    public AppDialog(Context context) {
        super(context);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_app_dialog);
        titleTV = findViewById(R.id.dialogTitleTV);
        messageTV = findViewById(R.id.dialogMessageTV);
        negativeBtn = findViewById(R.id.dialogNegativeBtn);
        centerBtn = findViewById(R.id.dialogCenterBtn);
        positiveBtn = findViewById(R.id.dialogPositiveBtn);
        Window window = getWindow();
        if (window != null) {
            // Removes the default window background so that only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * A repeat call replaces the text. Nothing in this class hides the view again.
     */
    public AppDialog title(CharSequence title) {
        titleTV.setText(title);
        titleTV.setVisibility(View.VISIBLE);
        return this;
    }

    public AppDialog message(CharSequence message) {
        messageTV.setText(message);
        messageTV.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The window title is not shown (the dialog has its own layout), so it goes to the title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        title(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string through the dialog's context, so an unknown id throws
        // Resources.NotFoundException.
        title(getContext().getString(titleId));
    }

    public AppDialog positiveBtn(CharSequence text, OnClickListener listener) {
        setButton(positiveBtn, text, listener);
        return this;
    }

    /**
     * The resource variants resolve the text and delegate, so both forms behave the same.
     */
    public AppDialog positiveBtn(@StringRes int textId, OnClickListener listener) {
        return positiveBtn(getContext().getString(textId), listener);
    }

    public AppDialog negativeBtn(CharSequence text, OnClickListener listener) {
        setButton(negativeBtn, text, listener);
        return this;
    }

    public AppDialog negativeBtn(@StringRes int textId, OnClickListener listener) {
        return negativeBtn(getContext().getString(textId), listener);
    }

    public AppDialog centerBtn(CharSequence text, OnClickListener listener) {
        setButton(centerBtn, text, listener);
        return this;
    }

    public AppDialog centerBtn(@StringRes int textId, OnClickListener listener) {
        return centerBtn(getContext().getString(textId), listener);
    }

    /**
     * Calling this again on the same button replaces both its text and its handler.
     */
    private void setButton(Button button, CharSequence text, final OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog is passed in so the listener can dismiss it or keep it open.
                    listener.onClick(AppDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    public TextView getMessageTV() {
        return messageTV;
    }

    public interface OnClickListener {
        void onClick(AppDialog dialog);
    }
}
