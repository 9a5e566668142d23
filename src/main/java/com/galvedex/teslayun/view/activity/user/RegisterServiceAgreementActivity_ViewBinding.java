/*
 * Fills RegisterServiceAgreementActivity's webView field after the base class binds the toolbar
 * views, and clears it again in unbind before the base unbind. The lookup is required, so a layout
 * without webView throws at bind time.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

/**
 * Binds the agreement page's web view after the toolbar views.
 */
public class RegisterServiceAgreementActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RegisterServiceAgreementActivity target;

  @UiThread
  public RegisterServiceAgreementActivity_ViewBinding(RegisterServiceAgreementActivity target) {
    // Binds against the window's decor view, so the views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterServiceAgreementActivity_ViewBinding(RegisterServiceAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterServiceAgreementActivity target = this.target;
    // Unbinding twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
