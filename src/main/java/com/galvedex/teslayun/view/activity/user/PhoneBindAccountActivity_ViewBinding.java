/*
 * Connects PhoneBindAccountActivity's annotated fields to views in a layout, routes their clicks
 * to the activity, and undoes all of it in unbind. The constructor looks up each id in the source
 * view and assigns the typed view to the target field. For each clickable view it also keeps its
 * own reference and sets a debouncing listener that calls onViewClicked or clickGetImageCodeTV.
 * unbind clears the target fields and listeners, then calls the base class's unbind.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class PhoneBindAccountActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null and relies on that to reject a second call.
   */
  private PhoneBindAccountActivity target;

  /**
   * These references are kept separately because unbind nulls the target's fields before it
   * removes the listeners from these views.
   */
  private View getAuthCodeTVView;
  private View registerBtnView;
  private View clickRegisterAgreementTVView;
  private View agreementTVView;
  private View imageCodeIVView;

  /**
   * Binds against the activity's whole decor view, so every id is looked up in the full window.
   */
  public PhoneBindAccountActivity_ViewBinding(PhoneBindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindAccountActivity_ViewBinding(final PhoneBindAccountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, so the layout and the field types must stay in step.
    target.phoneUV = Utils.findRequiredViewAsType(source, R.id.phoneUV, "field 'phoneUV'", UtilityView.class);
    target.authCodeUV = Utils.findRequiredViewAsType(source, R.id.authCodeUV, "field 'authCodeUV'", UtilityView.class);
    View view;
    // If the view is missing, this description appears in the error. It names both the field and
    // the handler tied to this view.
    view = Utils.findRequiredView(source, R.id.getAuthCodeTV, "field 'getAuthCodeTV' and method 'onViewClicked'");
    target.getAuthCodeTV = Utils.castView(view, R.id.getAuthCodeTV, "field 'getAuthCodeTV'", MTextView.class);
    getAuthCodeTVView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before an earlier one has been
    // dispatched, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", MButton.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickRegisterAgreementTV, "field 'clickRegisterAgreementTV' and method 'onViewClicked'");
    target.clickRegisterAgreementTV = Utils.castView(view, R.id.clickRegisterAgreementTV, "field 'clickRegisterAgreementTV'", MTextView.class);
    clickRegisterAgreementTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementTV, "field 'agreementTV' and method 'onViewClicked'");
    target.agreementTV = Utils.castView(view, R.id.agreementTV, "field 'agreementTV'", MTextView.class);
    agreementTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageCodeUV = Utils.findRequiredViewAsType(source, R.id.imageCodeUV, "field 'imageCodeUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.imageCodeIV, "field 'imageCodeIV' and method 'clickGetImageCodeTV'");
    target.imageCodeIV = Utils.castView(view, R.id.imageCodeIV, "field 'imageCodeIV'", ImageView.class);
    imageCodeIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captcha image's click goes to clickGetImageCodeTV with no argument, which reloads
        // the image.
        target.clickGetImageCodeTV();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBindAccountActivity target = this.target;
    // A second unbind throws here instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneUV = null;
    target.authCodeUV = null;
    target.getAuthCodeTV = null;
    target.registerBtn = null;
    target.clickRegisterAgreementTV = null;
    target.agreementTV = null;
    target.imageCodeUV = null;
    target.imageCodeIV = null;

    // Removing each listener drops the anonymous class that holds the activity.
    getAuthCodeTVView.setOnClickListener(null);
    getAuthCodeTVView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    clickRegisterAgreementTVView.setOnClickListener(null);
    clickRegisterAgreementTVView = null;
    agreementTVView.setOnClickListener(null);
    agreementTVView = null;
    imageCodeIVView.setOnClickListener(null);
    imageCodeIVView = null;

    super.unbind();
  }
}
