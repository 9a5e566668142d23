/*
 * Binds the power fragment's six line-voltage views and its one text-only view into the fragment's
 * fields, after the superclass binds its own views. unbind nulls them and then lets the superclass
 * clear the rest. The target reference is the only state, and it is non-null only between
 * construction and the first unbind.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimePowerFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {
  /**
   * Nulled on unbind so that a second call can be detected.
   */
  private RealTimePowerFragment target;

  public RealTimePowerFragment_ViewBinding(RealTimePowerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the quoted field, if the id is missing from source or is not of the expected
    // type.
    target.l1_2TV = Utils.findRequiredViewAsType(source, R.id.l1_2TV, "field 'l1_2TV'", TextView.class);
    target.l1_2BarView = Utils.findRequiredViewAsType(source, R.id.l1_2BarView, "field 'l1_2BarView'", BarView.class);
    target.l2_3TV = Utils.findRequiredViewAsType(source, R.id.l2_3TV, "field 'l2_3TV'", TextView.class);
    target.l2_3BarView = Utils.findRequiredViewAsType(source, R.id.l2_3BarView, "field 'l2_3BarView'", BarView.class);
    target.l3_1TV = Utils.findRequiredViewAsType(source, R.id.l3_1TV, "field 'l3_1TV'", TextView.class);
    target.l3_1BarView = Utils.findRequiredViewAsType(source, R.id.l3_1BarView, "field 'l3_1BarView'", BarView.class);
    target.fTV = Utils.findRequiredViewAsType(source, R.id.fTV, "field 'fTV'", TextView.class);
  }

  @Override
  public void unbind() {
    RealTimePowerFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l1_2TV = null;
    target.l1_2BarView = null;
    target.l2_3TV = null;
    target.l2_3BarView = null;
    target.l3_1TV = null;
    target.l3_1BarView = null;
    target.fTV = null;

    // Superclass fields are cleared last.
    super.unbind();
  }
}
