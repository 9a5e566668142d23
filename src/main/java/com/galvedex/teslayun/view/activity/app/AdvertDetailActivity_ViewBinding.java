/*
 * Binds AdvertDetailActivity's webView on top of the toolbar bindings from
 * BaseToolbarActivity_ViewBinding and clears it in unbind before the toolbar fields; the
 * one-argument constructor searches the window's decor view, so setContentView must have run.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class AdvertDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AdvertDetailActivity target;

  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The web view is required; binding throws if the layout lacks it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AdvertDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
