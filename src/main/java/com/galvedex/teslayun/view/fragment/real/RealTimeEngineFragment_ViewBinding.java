/*
 * Binds the engine fragment's eleven view fields to views in the given layout, on top of the base
 * class bindings, and clears them again on unbind.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

public class RealTimeEngineFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {
  private RealTimeEngineFragment target;

  public RealTimeEngineFragment_ViewBinding(RealTimeEngineFragment target, View source) {
    // The base class binds its own views before this class binds the engine views.
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here at bind time
    // rather than during a later refresh.
    target.tachometerView = Utils.findRequiredViewAsType(source, R.id.tachometerView, "field 'tachometerView'", TachometerView.class);
    target.temperatureTV = Utils.findRequiredViewAsType(source, R.id.temperatureTV, "field 'temperatureTV'", TextView.class);
    target.temperatureBarView = Utils.findRequiredViewAsType(source, R.id.temperatureBarView, "field 'temperatureBarView'", BarView.class);
    target.oilTV = Utils.findRequiredViewAsType(source, R.id.oilTV, "field 'oilTV'", TextView.class);
    target.oilBarView = Utils.findRequiredViewAsType(source, R.id.oilBarView, "field 'oilBarView'", BarView.class);
    target.pressureTV = Utils.findRequiredViewAsType(source, R.id.pressureTV, "field 'pressureTV'", TextView.class);
    target.pressureBarView = Utils.findRequiredViewAsType(source, R.id.pressureBarView, "field 'pressureBarView'", BarView.class);
    target.electricityBarView = Utils.findRequiredViewAsType(source, R.id.electricityBarView, "field 'electricityBarView'", BarView.class);
    target.electricityTV = Utils.findRequiredViewAsType(source, R.id.electricityTV, "field 'electricityTV'", TextView.class);
    target.voltageBarView = Utils.findRequiredViewAsType(source, R.id.voltageBarView, "field 'voltageBarView'", BarView.class);
    target.voltageTV = Utils.findRequiredViewAsType(source, R.id.voltageTV, "field 'voltageTV'", TextView.class);
  }

  @Override
  public void unbind() {
    RealTimeEngineFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's tachometerView check skip refreshes after
    // unbind.
    target.tachometerView = null;
    target.temperatureTV = null;
    target.temperatureBarView = null;
    target.oilTV = null;
    target.oilBarView = null;
    target.pressureTV = null;
    target.pressureBarView = null;
    target.electricityBarView = null;
    target.electricityTV = null;
    target.voltageBarView = null;
    target.voltageTV = null;

    // Base class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
