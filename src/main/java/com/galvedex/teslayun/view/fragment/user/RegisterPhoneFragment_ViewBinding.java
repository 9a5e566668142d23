/*
 * Fills RegisterPhoneFragment's view fields from a root view and sends clicks on the auth code
 * text and the register button to clickGetAuthCodeTV and clickRegisterBtn. unbind undoes both
 * steps and can succeed only once per binding.
 */
package com.galvedex.teslayun.view.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class RegisterPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. unbind sets it to null, which marks the binding as cleared.
   */
  private RegisterPhoneFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View getAuthCodeTVView;

  private View registerBtnView;

  public RegisterPhoneFragment_ViewBinding(final RegisterPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phoneUV = Utils.findRequiredViewAsType(source, R.id.phoneUV, "field 'phoneUV'", UtilityView.class);
    target.authCodeUV = Utils.findRequiredViewAsType(source, R.id.authCodeUV, "field 'authCodeUV'", UtilityView.class);
    target.pwdUV = Utils.findRequiredViewAsType(source, R.id.pwdUV, "field 'pwdUV'", UtilityView.class);
    // Looked up as a plain View first because the same view both fills the typed field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.getAuthCodeTV, "field 'getAuthCodeTV' and method 'clickGetAuthCodeTV'");
    target.getAuthCodeTV = Utils.castView(view, R.id.getAuthCodeTV, "field 'getAuthCodeTV'", MTextView.class);
    getAuthCodeTVView = view;
    // A click reaches the fragment through doClick, which calls its handler directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetAuthCodeTV();
      }
    });
    // Same pattern as the auth code view: cast into the field, keep the view, attach a listener
    // calling clickRegisterBtn.
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'clickRegisterBtn'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", MButton.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegisterBtn();
      }
    });
    target.clickRegisterAgreementTV = Utils.findRequiredViewAsType(source, R.id.clickRegisterAgreementTV, "field 'clickRegisterAgreementTV'", TextView.class);
    target.confirmPwdUV = Utils.findRequiredViewAsType(source, R.id.confirmPwdUV, "field 'confirmPwdUV'", UtilityView.class);
    target.authCodeRL = Utils.findRequiredViewAsType(source, R.id.authCodeRL, "field 'authCodeRL'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterPhoneFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the views once they are unbound.
    target.phoneUV = null;
    target.authCodeUV = null;
    target.pwdUV = null;
    target.getAuthCodeTV = null;
    target.registerBtn = null;
    target.clickRegisterAgreementTV = null;
    target.confirmPwdUV = null;
    target.authCodeRL = null;
    target.checkbox = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so the views
    // no longer reach it.
    getAuthCodeTVView.setOnClickListener(null);
    getAuthCodeTVView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
