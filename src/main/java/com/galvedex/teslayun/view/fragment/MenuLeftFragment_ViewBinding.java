/*
 * Binds MenuLeftFragment to its inflated layout: the constructor finds each view by id, stores it
 * in the matching fragment field and attaches debounced click listeners that forward to the
 * fragment's onClick, while unbind undoes both. BaseFragment creates this through ButterKnife.bind
 * and keeps it as its Unbinder, so each binding is unbound before the kept view is bound again.
 * The settingLL and messageNoticeLL entries get click listeners but no fragment field.
 */
package com.galvedex.teslayun.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class MenuLeftFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null then marks the binding as already
   * cleared.
   */
  private MenuLeftFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment fields
   * are cleared; settingLL and messageNoticeLL are held only here.
   */
  private View roundedIVView;
  private View catManagerLLView;
  private View memberManagerLLView;
  private View focusUnitLLView;
  private View changeEnterpriseLLView;
  private View brushFaceManageLLView;
  private View rechargeLLView;
  private View codeLLView;
  private View mergeManageLLView;
  private View mergeMonitorLLView;
  private View settingLLView;
  private View messageNoticeLLView;

  /**
   * source is the root of the inflated fragment layout. Each required lookup throws if its id is
   * missing, so the layout must contain every id below; the description strings name the field or
   * method in that error.
   */
  public MenuLeftFragment_ViewBinding(final MenuLeftFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.roundedIV, "field 'roundedIV' and method 'onClick'");
    target.roundedIV = Utils.castView(view, R.id.roundedIV, "field 'roundedIV'", ImageView.class);
    roundedIVView = view;
    // Each clickable view gets its own listener that passes the clicked view to onClick, where the
    // view's id selects the action. The debouncing base class ignores further clicks on any
    // debounced view until the main thread runs its posted re-enable, so a double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.accountTV, "field 'accountTV'", TextView.class);
    target.accountTypeTV = Utils.findRequiredViewAsType(source, R.id.accountTypeTV, "field 'accountTypeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.catManagerLL, "field 'catManagerLL' and method 'onClick'");
    target.catManagerLL = Utils.castView(view, R.id.catManagerLL, "field 'catManagerLL'", LinearLayout.class);
    catManagerLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberManagerLL, "field 'memberManagerLL' and method 'onClick'");
    target.memberManagerLL = Utils.castView(view, R.id.memberManagerLL, "field 'memberManagerLL'", LinearLayout.class);
    memberManagerLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.focusUnitLL, "field 'focusUnitLL' and method 'onClick'");
    target.focusUnitLL = Utils.castView(view, R.id.focusUnitLL, "field 'focusUnitLL'", LinearLayout.class);
    focusUnitLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeEnterpriseLL, "field 'changeEnterpriseLL' and method 'onClick'");
    target.changeEnterpriseLL = Utils.castView(view, R.id.changeEnterpriseLL, "field 'changeEnterpriseLL'", LinearLayout.class);
    changeEnterpriseLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brushFaceManageLL, "field 'brushFaceManageLL' and method 'onClick'");
    target.brushFaceManageLL = Utils.castView(view, R.id.brushFaceManageLL, "field 'brushFaceManageLL'", LinearLayout.class);
    brushFaceManageLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeLL, "field 'rechargeLL' and method 'onClick'");
    target.rechargeLL = Utils.castView(view, R.id.rechargeLL, "field 'rechargeLL'", LinearLayout.class);
    rechargeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLL, "field 'codeLL' and method 'onClick'");
    target.codeLL = Utils.castView(view, R.id.codeLL, "field 'codeLL'", LinearLayout.class);
    codeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mergeManageLL, "field 'mergeManageLL' and method 'onClick'");
    target.mergeManageLL = Utils.castView(view, R.id.mergeManageLL, "field 'mergeManageLL'", LinearLayout.class);
    mergeManageLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mergeMonitorLL, "field 'mergeMonitorLL' and method 'onClick'");
    target.mergeMonitorLL = Utils.castView(view, R.id.mergeMonitorLL, "field 'mergeMonitorLL'", LinearLayout.class);
    mergeMonitorLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPointIV = Utils.findRequiredViewAsType(source, R.id.redPointIV, "field 'redPointIV'", ImageView.class);
    // Only a click handler is bound here; the fragment has no field for this view, so unbind only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.settingLL, "method 'onClick'");
    settingLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageNoticeLL, "method 'onClick'");
    messageNoticeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding: a second call finds target null and throws. The fragment
   * fields are cleared first so the fragment holds no view references, then the listeners are
   * removed.
   */
  @Override
  public void unbind() {
    MenuLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field so that a repeated call stops at the check above instead of
    // clearing anything again.
    this.target = null;

    target.roundedIV = null;
    target.accountTV = null;
    target.accountTypeTV = null;
    target.catManagerLL = null;
    target.memberManagerLL = null;
    target.focusUnitLL = null;
    target.changeEnterpriseLL = null;
    target.brushFaceManageLL = null;
    target.rechargeLL = null;
    target.codeLL = null;
    target.mergeManageLL = null;
    target.mergeMonitorLL = null;
    target.redPointIV = null;

    // BaseFragment keeps this view across view destruction, so removing the listener stops clicks
    // on the kept view from reaching the fragment until the next bind attaches new ones.
    roundedIVView.setOnClickListener(null);
    roundedIVView = null;
    catManagerLLView.setOnClickListener(null);
    catManagerLLView = null;
    memberManagerLLView.setOnClickListener(null);
    memberManagerLLView = null;
    focusUnitLLView.setOnClickListener(null);
    focusUnitLLView = null;
    changeEnterpriseLLView.setOnClickListener(null);
    changeEnterpriseLLView = null;
    brushFaceManageLLView.setOnClickListener(null);
    brushFaceManageLLView = null;
    rechargeLLView.setOnClickListener(null);
    rechargeLLView = null;
    codeLLView.setOnClickListener(null);
    codeLLView = null;
    mergeManageLLView.setOnClickListener(null);
    mergeManageLLView = null;
    mergeMonitorLLView.setOnClickListener(null);
    mergeMonitorLLView = null;
    settingLLView.setOnClickListener(null);
    settingLLView = null;
    messageNoticeLLView.setOnClickListener(null);
    messageNoticeLLView = null;
  }
}
