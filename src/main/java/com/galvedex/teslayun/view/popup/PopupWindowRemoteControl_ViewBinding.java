/*
 * Binds the popup's title and list fields and routes clicks on cancelTV to clickCancelTV through a
 * debounced listener. The clicked view is kept so unbind can detach that listener. A second unbind
 * throws.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Binds the title, the child list and the cancel button; a missing id throws while binding.
 */
public class PopupWindowRemoteControl_ViewBinding implements Unbinder {
  private PopupWindowRemoteControl target;

  /**
   * Kept only so unbind can remove the click listener installed here.
   */
  private View cancelTVClickView;

  public PopupWindowRemoteControl_ViewBinding(final PopupWindowRemoteControl target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View because only its click is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'clickCancelTV'");
    cancelTVClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // clickCancelTV twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelTV();
      }
    });
  }

  @Override
  public void unbind() {
    PopupWindowRemoteControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.recyclerView = null;

    // Removing the listener drops the reference the anonymous class holds to the popup.
    cancelTVClickView.setOnClickListener(null);
    cancelTVClickView = null;
  }
}
