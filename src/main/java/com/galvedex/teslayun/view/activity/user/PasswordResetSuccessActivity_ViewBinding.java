/*
 * Wires the atOnceLoginBtn click to clickAtOnceLoginBtn on top of the base binding, and removes it
 * again on unbind.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class PasswordResetSuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PasswordResetSuccessActivity target;

  private View atOnceLoginBtnView;

  public PasswordResetSuccessActivity_ViewBinding(PasswordResetSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetSuccessActivity_ViewBinding(final PasswordResetSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bound for the click only, since the activity has no field for this button; a missing id
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.atOnceLoginBtn, "method 'clickAtOnceLoginBtn'");
    atOnceLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAtOnceLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw here, before the base unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener releases its captured reference to the activity.
    atOnceLoginBtnView.setOnClickListener(null);
    atOnceLoginBtnView = null;

    super.unbind();
  }
}
