/*
 * Wires GensetOperationLogActivity's dateTV, timeTV, timeLine and topLL fields to views found
 * under a root view, on top of the base list bindings. unbind nulls those fields and then lets the
 * base binding clear its own.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class GensetOperationLogActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private GensetOperationLogActivity target;

  public GensetOperationLogActivity_ViewBinding(GensetOperationLogActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GensetOperationLogActivity_ViewBinding(GensetOperationLogActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type,
    // so a layout lacking any of these ids fails at bind time.
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.timeLine = Utils.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GensetOperationLogActivity target = this.target;
    // A binding can be unbound only once. target is nulled first so that a second call hits the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTV = null;
    target.timeTV = null;
    target.timeLine = null;
    target.topLL = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
