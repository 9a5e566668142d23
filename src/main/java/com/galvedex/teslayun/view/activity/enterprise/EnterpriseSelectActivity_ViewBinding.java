/*
 * Connects the select screen's click handlers. It looks up leftTV and addIV in the source view,
 * fails if either is missing, and routes their clicks through debouncing listeners to the
 * activity's onClick; unbind detaches both listeners and drops the references before the base
 * binding unbinds.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class EnterpriseSelectActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private EnterpriseSelectActivity target;

  private View leftTVView;
  private View addIVView;

  public EnterpriseSelectActivity_ViewBinding(EnterpriseSelectActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseSelectActivity_ViewBinding(EnterpriseSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftTV, "method 'onClick'");
    leftTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIV, "method 'onClick'");
    addIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    leftTVView.setOnClickListener(null);
    leftTVView = null;
    addIVView.setOnClickListener(null);
    addIVView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
