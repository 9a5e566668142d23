/*
 * Looks up the required rootLayout view in the inflated layout and assigns it to a
 * BaseRealTimeFragment, then clears that reference on unbind.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class BaseRealTimeFragment_ViewBinding implements Unbinder {
  private BaseRealTimeFragment target;

  public BaseRealTimeFragment_ViewBinding(BaseRealTimeFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    BaseRealTimeFragment target = this.target;
    // Target is nulled on the first unbind, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
  }
}
