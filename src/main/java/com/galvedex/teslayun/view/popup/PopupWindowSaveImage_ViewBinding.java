/*
 * Wires the save-image popup's three text views to the popup. The constructor finds each required
 * view in the source layout, casts it into the popup's MTextView field and attaches a debounced
 * click handler. unbind reverses all of this. The view references are kept here so that unbind can
 * still detach the handlers after it has cleared the popup's fields. Construction must come before
 * unbind, and unbind may run only once.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Binds the save-image popup. The three entries go to one clickListener, which tells them apart by
 * id.
 */
public class PopupWindowSaveImage_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind finds null and throws.
   */
  private PopupWindowSaveImage target;

  private View codeTVView;
  private View saveImageTVView;
  private View cancelTVView;

  @UiThread
  public PopupWindowSaveImage_ViewBinding(final PopupWindowSaveImage target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.codeTV, "field 'codeTV' and method 'clickListener'");
    target.codeTV = Utils.castView(view, R.id.codeTV, "field 'codeTV'", MTextView.class);
    codeTVView = view;
    // The handler is debounced, so a fast double tap reaches clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveImageTV, "field 'saveImageTV' and method 'clickListener'");
    target.saveImageTV = Utils.castView(view, R.id.saveImageTV, "field 'saveImageTV'", MTextView.class);
    saveImageTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTV, "field 'cancelTV' and method 'clickListener'");
    target.cancelTV = Utils.castView(view, R.id.cancelTV, "field 'cancelTV'", MTextView.class);
    cancelTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowSaveImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTV = null;
    target.saveImageTV = null;
    target.cancelTV = null;

    // Detaching the handlers stops these views from calling into the released popup.
    codeTVView.setOnClickListener(null);
    codeTVView = null;
    saveImageTVView.setOnClickListener(null);
    saveImageTVView = null;
    cancelTVView.setOnClickListener(null);
    cancelTVView = null;
  }
}
