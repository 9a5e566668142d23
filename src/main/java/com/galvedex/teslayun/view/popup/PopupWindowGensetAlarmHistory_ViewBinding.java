/*
 * Binds the popup's alarm RecyclerView and its MTextView placeholder to the popup's fields. unbind
 * clears both fields and the stored target, so unbinding twice throws IllegalStateException.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Binds the alarm history list and its empty-state text.
 */
public class PopupWindowGensetAlarmHistory_ViewBinding implements Unbinder {
  private PopupWindowGensetAlarmHistory target;

  @UiThread
  public PopupWindowGensetAlarmHistory_ViewBinding(PopupWindowGensetAlarmHistory target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Typed lookup: the view at R.id.noDataTV must be an MTextView, or binding fails with an
    // exception naming the field.
    target.noDataTV = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'noDataTV'", MTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowGensetAlarmHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTV = null;
  }
}
