/*
 * Binds the views of RealTimeAlarmChoiceParmActivity by id from a root view and clears them again
 * on unbind, chaining to the toolbar base binding for the inherited views.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class RealTimeAlarmChoiceParmActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RealTimeAlarmChoiceParmActivity target;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * layout.
   */
  public RealTimeAlarmChoiceParmActivity_ViewBinding(RealTimeAlarmChoiceParmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeAlarmChoiceParmActivity_ViewBinding(RealTimeAlarmChoiceParmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails with the quoted field name when an id is missing from the layout, so
    // a layout change that drops one of these ids breaks binding at creation.
    target.rootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.topLineView = Utils.findRequiredView(source, R.id.topLineView, "field 'topLineView'");
    target.contentRL = Utils.findRequiredView(source, R.id.contentRL, "field 'contentRL'");
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.childRecyclerView = Utils.findRequiredViewAsType(source, R.id.childRecyclerView, "field 'childRecyclerView'", RecyclerView.class);
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    target.spaceLineView = Utils.findRequiredView(source, R.id.spaceLineView, "field 'spaceLineView'");
  }

  @Override
  public void unbind() {
    RealTimeAlarmChoiceParmActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice; the base binding
    // is released last, after this class's own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLL = null;
    target.topLineView = null;
    target.contentRL = null;
    target.optionRecyclerView = null;
    target.childRecyclerView = null;
    target.spaceView = null;
    target.spaceLineView = null;

    super.unbind();
  }
}
