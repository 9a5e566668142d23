/*
 * Binds the two header text views of GensetEnergyFragment after the base list bindings, and clears
 * them again on unbind.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.view.View;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.fragment.BaseListFragment_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class GensetEnergyFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private GensetEnergyFragment target;

  public GensetEnergyFragment_ViewBinding(GensetEnergyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the view is missing from the layout or has another type.
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", MTextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", MTextView.class);
  }

  @Override
  public void unbind() {
    GensetEnergyFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTV = null;
    target.timeTV = null;

    super.unbind();
  }
}
