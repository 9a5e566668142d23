/*
 * Extends the details binding, so the constructor first binds the photo and texts and then wires
 * the choice views. The pass icon and its label both call clickPass, the no-pass icon and its
 * label both call clickNoPass, and submit calls clickSubmitBtn. Only the two icons become fields;
 * the labels and the button are click targets only. unbind clears the icons, detaches all five
 * listeners and then lets AuditDetailsActivity_ViewBinding clear the rest.
 */
package com.galvedex.teslayun.view.activity.audit;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * ButterKnife binding for WaitAuditActivity: the pass / no-pass choice (icon and label each) and the
 * submit button; the details are bound by the parent binding.
 */
public class WaitAuditActivity_ViewBinding extends AuditDetailsActivity_ViewBinding {
  /**
   * Shadows the parent binding's own target, so each class's unbind checks and clears only its own
   * reference.
   */
  private WaitAuditActivity target;

  /**
   * One field per clicked view, because unbind must reach every view it set a listener on.
   */
  private View passIVView;

  private View passTVView;

  private View noPassIVView;

  private View noPassTVView;

  private View submitBtnView;

  public WaitAuditActivity_ViewBinding(WaitAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitAuditActivity_ViewBinding(final WaitAuditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.passIV, "field 'passIV' and method 'clickPass'");
    target.passIV = Utils.castView(view, R.id.passIV, "field 'passIV'", ImageView.class);
    passIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPass();
      }
    });
    // The label is looked up only as a click target, so its view type is never checked.
    view = Utils.findRequiredView(source, R.id.passTV, "method 'clickPass'");
    passTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.noPassIV, "field 'noPassIV' and method 'clickNoPass'");
    target.noPassIV = Utils.castView(view, R.id.noPassIV, "field 'noPassIV'", ImageView.class);
    noPassIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.noPassTV, "method 'clickNoPass'");
    noPassTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'clickSubmitBtn'");
    submitBtnView = view;
    // Debouncing keeps a double tap from sending the decision twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitBtn();
      }
    });
  }

  @Override
  public void unbind() {
    WaitAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passIV = null;
    target.noPassIV = null;

    // A view skipped here would keep its listener, and through it a reference to the activity.
    passIVView.setOnClickListener(null);
    passIVView = null;
    passTVView.setOnClickListener(null);
    passTVView = null;
    noPassIVView.setOnClickListener(null);
    noPassIVView = null;
    noPassTVView.setOnClickListener(null);
    noPassTVView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Runs last, so the parent clears the details fields and then the toolbar's after this class
    // has cleared its own.
    super.unbind();
  }
}
