/*
 * Binds infoTV, switchBtn and cancelBtn into the activity's fields, checking each view's type, and
 * attaches debouncing click listeners that call clickSwitchBtn and clickCancelBtn. The
 * one-argument constructor searches the window's decor view. Unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;

public class EnterpriseSwitchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EnterpriseSwitchActivity target;

  private View switchBtnView;
  private View cancelBtnView;

  public EnterpriseSwitchActivity_ViewBinding(EnterpriseSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseSwitchActivity_ViewBinding(EnterpriseSwitchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the view is missing or is not an MTextView.
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.switchBtn, "field 'switchBtn' and method 'clickSwitchBtn'");
    // The same found view is used both as the field and as the click source.
    target.switchBtn = Utils.castView(view, R.id.switchBtn, "field 'switchBtn'", MButton.class);
    switchBtnView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap does not open the select screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'clickCancelBtn'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", MButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    EnterpriseSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.infoTV = null;
    target.switchBtn = null;
    target.cancelBtn = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the activity.
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    super.unbind();
  }
}
