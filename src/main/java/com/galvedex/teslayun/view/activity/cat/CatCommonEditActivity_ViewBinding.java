/*
 * Wires CatCommonEditActivity's views: it finds contentUV and routes rightTV clicks to
 * clickRightTV. unbind reverses both after the superclass binding has been set up and before it is
 * released.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

public class CatCommonEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private CatCommonEditActivity target;

  /**
   * Kept so unbind can detach the click listener from it.
   */
  private View rightTVClickView;

  public CatCommonEditActivity_ViewBinding(CatCommonEditActivity target) {
    // Searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public CatCommonEditActivity_ViewBinding(final CatCommonEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException, naming the field, if the view is missing or has a different
    // type.
    target.contentUV = Utils.findRequiredViewAsType(source, R.id.contentUV, "field 'contentUV'", UtilityView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightTV, "method 'clickRightTV'");
    rightTVClickView = view;
    // The debouncing listener drops rapid repeat taps before they reach clickRightTV.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTV();
      }
    });
  }

  @Override
  public void unbind() {
    CatCommonEditActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUV = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    rightTVClickView.setOnClickListener(null);
    rightTVClickView = null;

    super.unbind();
  }
}
