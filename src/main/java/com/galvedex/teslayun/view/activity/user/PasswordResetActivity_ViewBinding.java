/*
 * Binds PasswordResetActivity's account, code, password and image-code views and its three click
 * handlers, on top of what BaseToolbarActivity_ViewBinding binds. The superclass binds first in
 * the constructor and unbinds last, so this class's work nests inside it.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class PasswordResetActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PasswordResetActivity target;

  private View getAuthCodeTVView;
  private View imageCodeIVView;
  private View submitBtnView;

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    // Decor view as the search root, as in the other bindings.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    // super runs first so the base class's views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.accountUV = Utils.findRequiredViewAsType(source, R.id.accountUV, "field 'accountUV'", UtilityView.class);
    target.authCodeUV = Utils.findRequiredViewAsType(source, R.id.authCodeUV, "field 'authCodeUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.getAuthCodeTV, "field 'getAuthCodeTV' and method 'clickGetAuthCodeTV'");
    target.getAuthCodeTV = Utils.castView(view, R.id.getAuthCodeTV, "field 'getAuthCodeTV'", MTextView.class);
    getAuthCodeTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetAuthCodeTV();
      }
    });
    target.newPwdUV = Utils.findRequiredViewAsType(source, R.id.newPwdUV, "field 'newPwdUV'", UtilityView.class);
    target.imageCodeUV = Utils.findRequiredViewAsType(source, R.id.imageCodeUV, "field 'imageCodeUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.imageCodeIV, "field 'imageCodeIV' and method 'clickGetImageCodeTV'");
    target.imageCodeIV = Utils.castView(view, R.id.imageCodeIV, "field 'imageCodeIV'", ImageView.class);
    imageCodeIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetImageCodeTV();
      }
    });
    // submitBtn is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitBtn'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The guard uses this class's own target, so a second unbind throws before either this class
    // or the base class clears anything.
    PasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountUV = null;
    target.authCodeUV = null;
    target.getAuthCodeTV = null;
    target.newPwdUV = null;
    target.imageCodeUV = null;
    target.imageCodeIV = null;

    // Each listener holds the activity, so it is removed here before the base class finishes
    // unbinding.
    getAuthCodeTVView.setOnClickListener(null);
    getAuthCodeTVView = null;
    imageCodeIVView.setOnClickListener(null);
    imageCodeIVView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Base unbind runs last, reversing the constructor's order.
    super.unbind();
  }
}
