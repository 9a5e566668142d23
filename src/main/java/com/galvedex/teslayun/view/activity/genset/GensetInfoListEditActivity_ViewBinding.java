/*
 * Connects the right toolbar view to the activity's clickRightTV once the list base binding has
 * set up its own views. Removes that listener and the view reference on unbind.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class GensetInfoListEditActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private GensetInfoListEditActivity target;

  private View rightTVView;

  public GensetInfoListEditActivity_ViewBinding(GensetInfoListEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetInfoListEditActivity_ViewBinding(final GensetInfoListEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightTV, "method 'clickRightTV'");
    rightTVView = view;
    // ButterKnife's debouncing listener ignores clicks posted while an earlier click is still
    // being handled, so a fast double tap calls clickRightTV only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTV();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rightTVView.setOnClickListener(null);
    rightTVView = null;

    super.unbind();
  }
}
