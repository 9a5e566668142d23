/*
 * Binds the pool fragment's eight level and temperature views from the inflated layout into its
 * fields, after the superclass has bound the base views. unbind clears them again in reverse order
 * before handing off to the superclass. The target field is the only state, and a null target
 * marks the bindings as cleared.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimePoolFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {
  /**
   * Held only until unbind; it becomes null afterwards.
   */
  private RealTimePoolFragment target;

  public RealTimePoolFragment_ViewBinding(RealTimePoolFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or has another
    // view type.
    target.levelTV1 = Utils.findRequiredViewAsType(source, R.id.levelTV1, "field 'levelTV1'", TextView.class);
    target.levelBarView1 = Utils.findRequiredViewAsType(source, R.id.levelBarView1, "field 'levelBarView1'", BarView.class);
    target.temperatureTV1 = Utils.findRequiredViewAsType(source, R.id.temperatureTV1, "field 'temperatureTV1'", TextView.class);
    target.temperatureBarView1 = Utils.findRequiredViewAsType(source, R.id.temperatureBarView1, "field 'temperatureBarView1'", BarView.class);
    target.levelTV2 = Utils.findRequiredViewAsType(source, R.id.levelTV2, "field 'levelTV2'", TextView.class);
    target.levelBarView2 = Utils.findRequiredViewAsType(source, R.id.levelBarView2, "field 'levelBarView2'", BarView.class);
    target.temperatureTV2 = Utils.findRequiredViewAsType(source, R.id.temperatureTV2, "field 'temperatureTV2'", TextView.class);
    target.temperatureBarView2 = Utils.findRequiredViewAsType(source, R.id.temperatureBarView2, "field 'temperatureBarView2'", BarView.class);
  }

  @Override
  public void unbind() {
    RealTimePoolFragment target = this.target;
    // Calling unbind twice throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTV1 = null;
    target.levelBarView1 = null;
    target.temperatureTV1 = null;
    target.temperatureBarView1 = null;
    target.levelTV2 = null;
    target.levelBarView2 = null;
    target.temperatureTV2 = null;
    target.temperatureBarView2 = null;

    // Base fields are cleared after this class's own fields.
    super.unbind();
  }
}
