/*
 * Butter Knife binding for GensetAlarmActivity. The constructor finds the toolbar's right text
 * view and routes debounced clicks to clickRight. unbind removes that listener and then lets the
 * base binding release its own views.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class GensetAlarmActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private GensetAlarmActivity target;

  private View rightTVView;

  public GensetAlarmActivity_ViewBinding(GensetAlarmActivity target) {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GensetAlarmActivity_ViewBinding(final GensetAlarmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightTV, "method 'clickRight'");
    rightTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the view no longer holds the activity after unbinding.
    rightTVView.setOnClickListener(null);
    rightTVView = null;

    super.unbind();
  }
}
