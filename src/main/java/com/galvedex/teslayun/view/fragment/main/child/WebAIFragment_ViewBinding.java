/*
 * Connects WebAIFragment's inflated layout to its fields and routes clicks on menuIV and shareIV
 * to target.onClick. Those two views are kept so unbind can detach their listeners. Construction
 * needs the inflated layout, because each required view that is missing or of the wrong type
 * throws. unbind clears everything and can run only once.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;
import com.tencent.smtt.sdk.WebView;

public class WebAIFragment_ViewBinding implements Unbinder {

    private WebAIFragment target;
    private View leftIVView;
    private View shareIVView;

    public WebAIFragment_ViewBinding(WebAIFragment target, View view) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        target.titleTV = Utils.findRequiredViewAsType(view, R.id.titleTV, "field 'titleTV'", MTextView.class);
        View view1 = Utils.findRequiredView(view, R.id.menuIV, "field 'leftIV' and method 'onClick'");
        target.leftIV = Utils.castView(view1, R.id.menuIV, "field 'leftIV'", ImageView.class);
        leftIVView = view1;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.redPointIV = Utils.findRequiredViewAsType(view, R.id.redPointIV, "field 'redPointIV'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        View view2 = Utils.findRequiredView(view, R.id.shareIV, "field 'shareIV' and method 'onClick'");
        target.shareIV = Utils.castView(view2, R.id.shareIV, "field 'shareIV'", ImageView.class);
        shareIVView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleRL = Utils.findRequiredViewAsType(view, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebAIFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, webView and progressBar are null, which the fragment's null checks in its
        // lifecycle and progress callbacks handle.
        target.webView = null;
        target.titleTV = null;
        target.leftIV = null;
        target.redPointIV = null;
        target.progressBar = null;
        target.shareIV = null;
        target.titleRL = null;

        // Listeners are removed from the kept views so those views stop referring to the fragment.
        leftIVView.setOnClickListener(null);
        leftIVView = null;
        shareIVView.setOnClickListener(null);
        shareIVView = null;
    }
}
