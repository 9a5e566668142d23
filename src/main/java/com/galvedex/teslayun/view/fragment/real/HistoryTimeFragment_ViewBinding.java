/*
 * Assigns the layout's RecyclerView to HistoryTimeFragment.recyclerView when the view is bound.
 * unbind clears that field and the stored target, so unbinding twice throws IllegalStateException.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Binds the hour grid; unbind clears it.
 */
public class HistoryTimeFragment_ViewBinding implements Unbinder {
  private HistoryTimeFragment target;

  public HistoryTimeFragment_ViewBinding(HistoryTimeFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
