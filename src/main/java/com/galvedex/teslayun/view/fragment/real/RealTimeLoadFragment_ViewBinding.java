/*
 * Looks up every view the load-screen fragment needs in the inflated layout and assigns each one
 * to the fragment's package-visible field, then clears those same fields on unbind. The superclass
 * constructor runs first, so the base fragment's views are bound before these. unbind reverses
 * that order: it clears this class's fields before the superclass clears its own. The only state
 * is the target reference, which is set from construction until the first unbind.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

public class RealTimeLoadFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {
  /**
   * Set only until unbind. A null value here means the bindings have already been cleared, which
   * is how a repeated unbind is detected.
   */
  private RealTimeLoadFragment target;

  public RealTimeLoadFragment_ViewBinding(RealTimeLoadFragment target, View source) {
    // The base bindings must exist before this class's fields are bound, so the super call comes
    // first.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error. A layout that lacks any of these sixteen
    // ids therefore fails here rather than later as a null field.
    target.tachometerView = Utils.findRequiredViewAsType(source, R.id.tachometerView, "field 'tachometerView'", TachometerView.class);
    target.electricityATV = Utils.findRequiredViewAsType(source, R.id.electricityATV, "field 'electricityATV'", TextView.class);
    target.electricityABarView = Utils.findRequiredViewAsType(source, R.id.electricityABarView, "field 'electricityABarView'", BarView.class);
    target.electricityBTV = Utils.findRequiredViewAsType(source, R.id.electricityBTV, "field 'electricityBTV'", TextView.class);
    target.electricityBBarView = Utils.findRequiredViewAsType(source, R.id.electricityBBarView, "field 'electricityBBarView'", BarView.class);
    target.electricityCTV = Utils.findRequiredViewAsType(source, R.id.electricityCTV, "field 'electricityCTV'", TextView.class);
    target.electricityCBarView = Utils.findRequiredViewAsType(source, R.id.electricityCBarView, "field 'electricityCBarView'", BarView.class);
    target.sTV = Utils.findRequiredViewAsType(source, R.id.sTV, "field 'sTV'", TextView.class);
    target.pfTV = Utils.findRequiredViewAsType(source, R.id.pfTV, "field 'pfTV'", TextView.class);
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
    RealTimeLoadFragment target = this.target;
    // A second unbind call fails loudly instead of silently nulling fields that may belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above trips even if a
    // later step throws.
    this.target = null;

    target.tachometerView = null;
    target.electricityATV = null;
    target.electricityABarView = null;
    target.electricityBTV = null;
    target.electricityBBarView = null;
    target.electricityCTV = null;
    target.electricityCBarView = null;
    target.sTV = null;
    target.pfTV = null;
    target.l1_2TV = null;
    target.l1_2BarView = null;
    target.l2_3TV = null;
    target.l2_3BarView = null;
    target.l3_1TV = null;
    target.l3_1BarView = null;
    target.fTV = null;

    // Superclass fields are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
