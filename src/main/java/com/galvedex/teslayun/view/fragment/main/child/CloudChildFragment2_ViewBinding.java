/*
 * Looks up the five views of the statistics card in the fragment's inflated view and stores them
 * on its package-private fields. unbind nulls them again. After unbind, the fragment's null checks
 * on unitCountTV and marqueeView turn later statistics updates and flip calls into no-ops.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.stx.xmarqueeview.XMarqueeView;

public class CloudChildFragment2_ViewBinding implements Unbinder {
  private CloudChildFragment2 target;

  public CloudChildFragment2_ViewBinding(CloudChildFragment2 target, View source) {
    this.target = target;

    // Every view is required; binding throws if the layout lacks one.
    target.unitCountTV = Utils.findRequiredViewAsType(source, R.id.unitCountTV, "field 'unitCountTV'", TextView.class);
    target.unitCountTitleTV = Utils.findRequiredViewAsType(source, R.id.unitCountTitleTV, "field 'unitCountTitleTV'", TextView.class);
    target.runPercentTV = Utils.findRequiredViewAsType(source, R.id.runPercentTV, "field 'runPercentTV'", TextView.class);
    target.runPercentTitleTV = Utils.findRequiredViewAsType(source, R.id.runPercentTitleTV, "field 'runPercentTitleTV'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", XMarqueeView.class);
  }

  @Override
  public void unbind() {
    CloudChildFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // running twice.
    this.target = null;

    // Nulling unitCountTV makes showStatistics return early once the view is gone.
    target.unitCountTV = null;
    target.unitCountTitleTV = null;
    target.runPercentTV = null;
    target.runPercentTitleTV = null;
    target.marqueeView = null;
  }
}
