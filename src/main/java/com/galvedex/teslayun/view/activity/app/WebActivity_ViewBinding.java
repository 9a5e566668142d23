/*
 * Connects WebActivity's view fields and click handling to the inflated layout. Each required view
 * is looked up by id under a root view (by default the window's decor view), cast to the field's
 * type and assigned to the activity. Clicks on menuIV and shareIV both go to WebActivity.onClick
 * through debouncing listeners. unbind reverses all of this and may be called only once.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View menuIVView;
    private View shareIVView;

    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", MTextView.class);
        // menuIV is looked up once and used twice: it is cast into the leftIV field and it gets
        // the click listener, so one failed lookup reports both uses.
        view = Utils.findRequiredView(source, R.id.menuIV, "field 'leftIV' and method 'onClick'");
        target.leftIV = Utils.castView(view, R.id.menuIV, "field 'leftIV'", ImageView.class);
        menuIVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.redPointIV = Utils.findRequiredViewAsType(source, R.id.redPointIV, "field 'redPointIV'", ImageView.class);

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        view = Utils.findRequiredView(source, R.id.shareIV, "field 'shareIV' and method 'onClick'");
        target.shareIV = Utils.castView(view, R.id.shareIV, "field 'shareIV'", ImageView.class);
        shareIVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A second call to unbind throws, because target is cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleTV = null;
        target.leftIV = null;
        target.redPointIV = null;
        target.progressBar = null;
        target.shareIV = null;

        menuIVView.setOnClickListener(null);
        menuIVView = null;
        shareIVView.setOnClickListener(null);
        shareIVView = null;
    }
}
