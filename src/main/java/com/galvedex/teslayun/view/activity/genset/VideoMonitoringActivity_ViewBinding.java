/*
 * Butter Knife binding that finds the add button in the inflated view and routes its clicks to
 * clickAddIV, on top of the base list bindings.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class VideoMonitoringActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private VideoMonitoringActivity target;

  private View addIVView;

  /**
   * With no root given, views are looked up in the window's decor view.
   */
  public VideoMonitoringActivity_ViewBinding(VideoMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoMonitoringActivity_ViewBinding(final VideoMonitoringActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addIV, "method 'clickAddIV'");
    addIVView = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddIV();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws; the listener is removed before the base
    // bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addIVView.setOnClickListener(null);
    addIVView = null;

    super.unbind();
  }
}
