/*
 * Fills BaseListFragment's swipeRefreshLayout and recyclerView fields from the fragment's view and
 * clears them again in unbind. Both lookups are required, so a list fragment layout missing either
 * throws at bind time. Subclass bindings that override unbind must call this one, as @CallSuper
 * marks.
 */
package com.galvedex.teslayun.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Binds the list and its refresh layout; both are required, so a list fragment layout lacking one
 * fails at bind time.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Each lookup checks the view's type too and fails with the named field if it does not match.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after unbind.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
