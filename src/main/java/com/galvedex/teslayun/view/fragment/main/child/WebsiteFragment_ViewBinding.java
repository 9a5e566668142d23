/*
 * Binds a WebsiteFragment's views to its fields and sends clicks on two image views to the
 * fragment's onClick. unbind undoes both. The constructor finds each required view in the source
 * tree and fails if one is missing or has the wrong type. It keeps the two clickable views so
 * their listeners can be removed later. Each binding can be unbound only once.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;
import com.tencent.smtt.sdk.WebView;

public class WebsiteFragment_ViewBinding implements Unbinder {
  private WebsiteFragment target;

  private View view2131296697;

  private View view2131296711;

  public WebsiteFragment_ViewBinding(final WebsiteFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", MTextView.class);
    // The view with id menuIV goes into the fragment field leftIV. The same object is also kept in
    // view2131296697, so unbind can still reach it after the fragment's fields are nulled.
    view = Utils.findRequiredView(source, R.id.menuIV, "field 'leftIV' and method 'onClick'");
    target.leftIV = Utils.castView(view, R.id.menuIV, "field 'leftIV'", ImageView.class);
    view2131296697 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so one
    // burst of taps does not fire onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPointIV = Utils.findRequiredViewAsType(source, R.id.redPointIV, "field 'redPointIV'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.shareIV, "field 'shareIV' and method 'onClick'");
    target.shareIV = Utils.castView(view, R.id.shareIV, "field 'shareIV'", ImageView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebsiteFragment target = this.target;
    // The first call sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTV = null;
    target.leftIV = null;
    target.redPointIV = null;
    target.progressBar = null;
    target.shareIV = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so the views no
    // longer keep it reachable.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
