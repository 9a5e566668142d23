/*
 * Finds the required ListView in the fragment's view and stores it on the fragment's listView
 * field. unbind nulls that field and the stored target, so a second unbind throws.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Binds the name/value list of one detail tab.
 */
public class GensetDetailFragment_ViewBinding implements Unbinder {
  private GensetDetailFragment target;

  @UiThread
  public GensetDetailFragment_ViewBinding(GensetDetailFragment target, View source) {
    this.target = target;

    // Throws while binding if the layout lacks R.id.listView or that view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GensetDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above rejects any repeat call.
    this.target = null;

    target.listView = null;
  }
}
