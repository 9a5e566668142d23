/*
 * Connects LoginActivity's layout to its fields and click handlers, and undoes that on unbind. The
 * constructor finds each required view in source and assigns the typed ones into the activity's
 * fields. For each clickable view it also keeps a private reference here and installs a
 * DebouncingOnClickListener that forwards to a method on the activity. Several views share
 * onViewClicked, which receives the clicked view so the activity can tell them apart. unbind can
 * run only once after binding, and it clears both the activity's fields and the listeners held
 * here.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLLinearLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these private fields holds a view that got a click listener, so unbind can detach it
   * later, including languageMT, which has no matching field on the activity.
   */
  private View userRegisterTVView;
  private View getAuthCodeTVView;
  private View loginBtnView;
  private View agreementTVView;
  private View forgetPwdTVView;
  private View codeLoginMTView;
  private View logonTipMTView;
  private View webSizeTVView;
  private View imageCodeIVView;
  private View privacyTVView;
  private View facebookIVView;
  private View weChatIVView;
  private View pwdIVView;
  private View languageMTView;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * hierarchy can be found by id.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup here is independent. A missing id makes findRequiredView or findRequiredViewAsType
   * throw IllegalStateException, with the quoted description in its message. A view of the wrong
   * class makes castView throw. The layout and these field types must therefore stay in step.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused scratch slot: each clickable view is found once, cast into its activity field, then
    // kept in its private field so its listener can be removed.
    View view;
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.logoIV, "field 'logoIV'", ImageView.class);
    target.accountUV = Utils.findRequiredViewAsType(source, R.id.accountUV, "field 'accountUV'", UtilityView.class);
    target.pwdUV = Utils.findRequiredViewAsType(source, R.id.pwdUV, "field 'pwdUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.userRegisterTV, "field 'userRegisterTV' and method 'clickUserRegisterTV'");
    target.userRegisterTV = Utils.castView(view, R.id.userRegisterTV, "field 'userRegisterTV'", MTextView.class);
    userRegisterTVView = view;
    // The debouncing listener ignores rapid repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap calls clickUserRegisterTV once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserRegisterTV();
      }
    });
    target.rootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.authCodeUV = Utils.findRequiredViewAsType(source, R.id.authCodeUV, "field 'authCodeUV'", UtilityView.class);
    // getAuthCodeTV goes to the shared onViewClicked rather than a dedicated method; the view
    // passed as p0 identifies which one was tapped.
    view = Utils.findRequiredView(source, R.id.getAuthCodeTV, "field 'getAuthCodeTV' and method 'onViewClicked'");
    target.getAuthCodeTV = Utils.castView(view, R.id.getAuthCodeTV, "field 'getAuthCodeTV'", MTextView.class);
    getAuthCodeTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'clickLoginBtn'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", MButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginBtn();
      }
    });
    // Bound as a field only; no click listener is installed for it here.
    target.clickRegisterAgreementTV = Utils.findRequiredViewAsType(source, R.id.clickRegisterAgreementTV, "field 'clickRegisterAgreementTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreementTV, "field 'agreementTV' and method 'onViewClicked'");
    target.agreementTV = Utils.castView(view, R.id.agreementTV, "field 'agreementTV'", MTextView.class);
    agreementTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwdTV, "field 'forgetPwdTV' and method 'clickForgetPwdTV'");
    target.forgetPwdTV = Utils.castView(view, R.id.forgetPwdTV, "field 'forgetPwdTV'", MTextView.class);
    forgetPwdTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwdTV();
      }
    });
    target.userRegisterLL = Utils.findRequiredViewAsType(source, R.id.userRegisterLL, "field 'userRegisterLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.codeLoginMT, "field 'codeLoginMT' and method 'onViewClicked'");
    target.codeLoginMT = Utils.castView(view, R.id.codeLoginMT, "field 'codeLoginMT'", MTextView.class);
    codeLoginMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only; no listener is set on weChatMT here, while weChatIV below does get one.
    target.weChatMT = Utils.findRequiredViewAsType(source, R.id.weChatMT, "field 'weChatMT'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.logonTipMT, "field 'logonTipMT' and method 'onViewClicked'");
    target.logonTipMT = Utils.castView(view, R.id.logonTipMT, "field 'logonTipMT'", MTextView.class);
    logonTipMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Forwards to clickWebSizeTVTV, the activity's method name as it stands; renaming the method
    // on either side means changing this call.
    view = Utils.findRequiredView(source, R.id.webSizeTV, "field 'webSizeTV' and method 'clickWebSizeTVTV'");
    target.webSizeTV = Utils.castView(view, R.id.webSizeTV, "field 'webSizeTV'", TextView.class);
    webSizeTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWebSizeTVTV();
      }
    });
    target.codeLL = Utils.findRequiredViewAsType(source, R.id.codeLL, "field 'codeLL'", LinearLayout.class);
    target.imageCodeUV = Utils.findRequiredViewAsType(source, R.id.imageCodeUV, "field 'imageCodeUV'", UtilityView.class);
    // Tapping the image view calls clickGetImageCodeTV on the activity.
    view = Utils.findRequiredView(source, R.id.imageCodeIV, "field 'imageCodeIV' and method 'clickGetImageCodeTV'");
    target.imageCodeIV = Utils.castView(view, R.id.imageCodeIV, "field 'imageCodeIV'", ImageView.class);
    imageCodeIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetImageCodeTV();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacyTV, "field 'privacyTV' and method 'onViewClicked'");
    target.privacyTV = Utils.castView(view, R.id.privacyTV, "field 'privacyTV'", MTextView.class);
    privacyTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookIV, "field 'facebookIV' and method 'onViewClicked'");
    target.facebookIV = Utils.castView(view, R.id.facebookIV, "field 'facebookIV'", ImageView.class);
    facebookIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatIV, "field 'weChatIV' and method 'onViewClicked'");
    target.weChatIV = Utils.castView(view, R.id.weChatIV, "field 'weChatIV'", ImageView.class);
    weChatIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pwdLL is typed as BLLinearLayout, so the layout must use that class or a subclass for this
    // id, or castView throws.
    target.pwdLL = Utils.findRequiredViewAsType(source, R.id.pwdLL, "field 'pwdLL'", BLLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pwdIV, "field 'pwdIV' and method 'onViewClicked'");
    target.pwdIV = Utils.castView(view, R.id.pwdIV, "field 'pwdIV'", ImageView.class);
    pwdIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // languageMT is looked up only for its click handler: the activity has no field for it, so
    // unbind nulls no target field for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.languageMT, "method 'onViewClicked'");
    languageMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call hits
    // the guard and throws instead of touching the views again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; code that runs after
    // unbind must not use these fields.
    target.logoIV = null;
    target.accountUV = null;
    target.pwdUV = null;
    target.userRegisterTV = null;
    target.rootLL = null;
    target.authCodeUV = null;
    target.getAuthCodeTV = null;
    target.loginBtn = null;
    target.clickRegisterAgreementTV = null;
    target.agreementTV = null;
    target.forgetPwdTV = null;
    target.userRegisterLL = null;
    target.codeLoginMT = null;
    target.weChatMT = null;
    target.logonTipMT = null;
    target.webSizeTV = null;
    target.codeLL = null;
    target.imageCodeUV = null;
    target.imageCodeIV = null;
    target.checkbox = null;
    target.privacyTV = null;
    target.facebookIV = null;
    target.weChatIV = null;
    target.pwdLL = null;
    target.pwdIV = null;

    // The listeners capture target. Removing them stops the views from keeping the activity
    // reachable and stops later clicks from calling into it.
    userRegisterTVView.setOnClickListener(null);
    userRegisterTVView = null;
    getAuthCodeTVView.setOnClickListener(null);
    getAuthCodeTVView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementTVView.setOnClickListener(null);
    agreementTVView = null;
    forgetPwdTVView.setOnClickListener(null);
    forgetPwdTVView = null;
    codeLoginMTView.setOnClickListener(null);
    codeLoginMTView = null;
    logonTipMTView.setOnClickListener(null);
    logonTipMTView = null;
    webSizeTVView.setOnClickListener(null);
    webSizeTVView = null;
    imageCodeIVView.setOnClickListener(null);
    imageCodeIVView = null;
    privacyTVView.setOnClickListener(null);
    privacyTVView = null;
    facebookIVView.setOnClickListener(null);
    facebookIVView = null;
    weChatIVView.setOnClickListener(null);
    weChatIVView = null;
    pwdIVView.setOnClickListener(null);
    pwdIVView = null;
    languageMTView.setOnClickListener(null);
    languageMTView = null;
  }
}
