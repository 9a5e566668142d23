/*
 * Wires GensetRunTimeActivity's calendarFL, dateTV, timeTV and timeLine fields to views under a
 * root view, on top of the base list bindings. unbind nulls the fields before the base binding
 * clears its own.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class GensetRunTimeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private GensetRunTimeActivity target;

  public GensetRunTimeActivity_ViewBinding(GensetRunTimeActivity target) {
    // With no root given, the activity window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public GensetRunTimeActivity_ViewBinding(GensetRunTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time if its id is absent or has the wrong view type.
    target.calendarFL = Utils.findRequiredViewAsType(source, R.id.calendarFL, "field 'calendarFL'", FrameLayout.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.timeLine = Utils.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
  }

  @Override
  public void unbind() {
    GensetRunTimeActivity target = this.target;
    // Unbinding is single-use: after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarFL = null;
    target.dateTV = null;
    target.timeTV = null;
    target.timeLine = null;

    super.unbind();
  }
}
