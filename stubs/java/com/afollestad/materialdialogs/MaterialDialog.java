// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): the served 0.9.6.0 is built
// on the old support library and fails at run time beside androidx. Only the indeterminate
// progress dialog the app shows (Builder.content(..).progress(true, 0).show()) is provided: a plain
// Dialog with a spinner and a message.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final TextView contentView;
    private final ProgressBar progressBar;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        float density = builder.context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        progressBar = new ProgressBar(builder.context);
        progressBar.setIndeterminate(builder.indeterminate);
        progressBar.setVisibility(builder.showProgress ? ProgressBar.VISIBLE : ProgressBar.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(
                (int) (40 * density), (int) (40 * density)));

        contentView = new TextView(builder.context);
        contentView.setTextSize(16);
        contentView.setTextColor(0xFF333333);
        contentView.setText(builder.content);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (16 * density);
        root.addView(contentView, lp);

        setContentView(root);
        setCancelable(builder.cancelable);
        // Touching outside follows cancelable here, whereas the library's Builder keeps a separate
        // canceledOnTouchOutside setting for that.
        setCanceledOnTouchOutside(builder.cancelable);
    }

    public final TextView getContentView() {
        return contentView;
    }

    /**
     * This stub always returns a bar, hidden when progress was never called, whereas the library
     * returns null for a dialog without progress.
     */
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected boolean showProgress;
        protected boolean indeterminate;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** progress(true, 0): an endless spinner; max is ignored by this stand-in. */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
