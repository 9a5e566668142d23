/*
 * Binds the water-pump fragment's tachometer, the bar and text views for two readings, and one
 * extra text view into the fragment's fields, after the superclass binds the base views. unbind
 * nulls these fields before the superclass clears its own, reversing the binding order. The target
 * reference is the only state, and a null target means the bindings are already cleared.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

public class RealTimeWaterPumpFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {
  /**
   * Kept until unbind; null afterwards.
   */
  private RealTimeWaterPumpFragment target;

  public RealTimeWaterPumpFragment_ViewBinding(RealTimeWaterPumpFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the quoted field, if the layout lacks the id or the view is not a
    // TachometerView.
    target.tachometerView = Utils.findRequiredViewAsType(source, R.id.tachometerView, "field 'tachometerView'", TachometerView.class);
    target.electricityATV = Utils.findRequiredViewAsType(source, R.id.electricityATV, "field 'electricityATV'", TextView.class);
    target.electricityABarView = Utils.findRequiredViewAsType(source, R.id.electricityABarView, "field 'electricityABarView'", BarView.class);
    target.electricityCTV = Utils.findRequiredViewAsType(source, R.id.electricityCTV, "field 'electricityCTV'", TextView.class);
    target.electricityCBarView = Utils.findRequiredViewAsType(source, R.id.electricityCBarView, "field 'electricityCBarView'", BarView.class);
    target.pfTV = Utils.findRequiredViewAsType(source, R.id.pfTV, "field 'pfTV'", TextView.class);
  }

  @Override
  public void unbind() {
    RealTimeWaterPumpFragment target = this.target;
    // A second unbind throws here rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tachometerView = null;
    target.electricityATV = null;
    target.electricityABarView = null;
    target.electricityCTV = null;
    target.electricityCBarView = null;
    target.pfTV = null;

    // Superclass fields are cleared after this class's own fields.
    super.unbind();
  }
}
