/*
 * Attaches ShareMergeMonitorActivity's swipeRefreshLayout, recyclerView and noDataTV fields and
 * its bottomLL click handler after the base toolbar bindings, and unbind releases them in reverse.
 * bottomLL has no field; its view is held only so its listener can be removed.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class ShareMergeMonitorActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

  private ShareMergeMonitorActivity target;

  private View bottomLLView;

  public ShareMergeMonitorActivity_ViewBinding(ShareMergeMonitorActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShareMergeMonitorActivity_ViewBinding(final ShareMergeMonitorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTV = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'noDataTV'", MTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottomLL, "method 'onClick'");
    bottomLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on to onClick(View).
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareMergeMonitorActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataTV = null;

    bottomLLView.setOnClickListener(null);
    bottomLLView = null;

    super.unbind();
  }
}
