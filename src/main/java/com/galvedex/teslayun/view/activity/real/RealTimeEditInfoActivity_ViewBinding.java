/*
 * Connects the edit screen's restore and save buttons to clickReductionBtn and clickSaveBtn
 * through debounced click listeners, without storing any view fields in the activity. unbind
 * throws on a second call, detaches both listeners, and then calls the base unbind.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class RealTimeEditInfoActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private RealTimeEditInfoActivity target;

  private View reductionBtnView;

  private View saveBtnView;

  public RealTimeEditInfoActivity_ViewBinding(RealTimeEditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeEditInfoActivity_ViewBinding(final RealTimeEditInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the button is missing from the layout, and the error message names the
    // bound method.
    view = Utils.findRequiredView(source, R.id.reductionBtn, "method 'clickReductionBtn'");
    reductionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReductionBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'clickSaveBtn'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled here, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reductionBtnView.setOnClickListener(null);
    reductionBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
