/*
 * Wires RegisterSuccessActivity's login button to clickLoginBtn through a debouncing listener and
 * removes the listener in unbind. No activity field is bound. Only this class's own reference to
 * the button is kept, so the listener can be removed later.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class RegisterSuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RegisterSuccessActivity target;

  private View loginBtnView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is required, so a layout without loginBtn makes binding fail with this description
    // in the message.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'clickLoginBtn'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    super.unbind();
  }
}
