/*
 * Connects the layout's views to RealTimeAirPressFragment's bound fields and clears them again.
 * The constructor runs the base binding first and then looks up each of the four views by id.
 * unbind reverses this, nulling this class's fields before the base fields.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimeAirPressFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {
  private RealTimeAirPressFragment target;

  public RealTimeAirPressFragment_ViewBinding(RealTimeAirPressFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and checks both id and type, so a layout lacking one of these views
    // fails at bind time.
    target.electricityATV = Utils.findRequiredViewAsType(source, R.id.electricityATV, "field 'electricityATV'", TextView.class);
    target.electricityABarView = Utils.findRequiredViewAsType(source, R.id.electricityABarView, "field 'electricityABarView'", BarView.class);
    target.electricityCTV = Utils.findRequiredViewAsType(source, R.id.electricityCTV, "field 'electricityCTV'", TextView.class);
    target.electricityCBarView = Utils.findRequiredViewAsType(source, R.id.electricityCBarView, "field 'electricityCBarView'", BarView.class);
  }

  @Override
  public void unbind() {
    RealTimeAirPressFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.electricityATV = null;
    target.electricityABarView = null;
    target.electricityCTV = null;
    target.electricityCBarView = null;

    super.unbind();
  }
}
