/*
 * Binds RegisterMailFragment's email input row to its field and routes clicks on the next button,
 * which has no field, to clickNextBtn. unbind clears the field and the listener and may run only
 * once.
 */
package com.galvedex.teslayun.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.UtilityView;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class RegisterMailFragment_ViewBinding implements Unbinder {
  private RegisterMailFragment target;

  private View viewNextBtn;

  @UiThread
  public RegisterMailFragment_ViewBinding(final RegisterMailFragment target, View source) {
    this.target = target;

    View view;
    target.mailUV = ViewUtils.findRequiredViewAsType(source, R.id.mailUV, "field 'mailUV'", UtilityView.class);
    view = ViewUtils.findRequiredView(source, R.id.nextBtn,
        "method 'clickNextBtn'");
    // Only the view is kept, so unbind can detach the listener from the button.
    viewNextBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNextBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterMailFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailUV = null;

    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
