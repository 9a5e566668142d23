/*
 * Binds the activity's sliding tab layout from the view tree when constructed, after the toolbar
 * base binding runs. Clears that reference again on unbind.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class GensetEnergyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetEnergyActivity target;

  public GensetEnergyActivity_ViewBinding(GensetEnergyActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public GensetEnergyActivity_ViewBinding(GensetEnergyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    GensetEnergyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;

    super.unbind();
  }
}
