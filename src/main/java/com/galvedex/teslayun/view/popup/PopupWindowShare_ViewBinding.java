/*
 * Connects the share popup to its layout. The panel and the divider are only looked up and stored,
 * while the three entries also get debounced click handlers that forward to clickListener. unbind
 * clears every field on the popup and removes the handlers. It uses the view references held here
 * because the popup's own fields are already null by then. Each binding may be unbound only once.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Binds the share popup. The three entries go to one clickListener, which tells them apart by id.
 */
public class PopupWindowShare_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a repeated call throws instead of clearing twice.
   */
  private PopupWindowShare target;

  private View shareWeChatTVView;
  private View shareQQTVView;
  private View cancelTVView;

  @UiThread
  public PopupWindowShare_ViewBinding(final PopupWindowShare target, View source) {
    this.target = target;

    View view;
    // Typed lookup: the call throws if the id is missing or if the view is not a LinearLayout.
    target.popupShareLL = Utils.findRequiredViewAsType(source, R.id.popupShareLL, "field 'popupShareLL'", LinearLayout.class);
    // No cast is needed because the field is a plain View and gets no click handler.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.shareWeChatTV, "field 'shareWeChatTV' and method 'clickListener'");
    target.shareWeChatTV = Utils.castView(view, R.id.shareWeChatTV, "field 'shareWeChatTV'", MTextView.class);
    shareWeChatTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQQTV, "field 'shareQQTV' and method 'clickListener'");
    target.shareQQTV = Utils.castView(view, R.id.shareQQTV, "field 'shareQQTV'", MTextView.class);
    shareQQTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTV, "field 'cancelTV' and method 'clickListener'");
    target.cancelTV = Utils.castView(view, R.id.cancelTV, "field 'cancelTV'", MTextView.class);
    cancelTVView = view;
    // Cancel goes through the same method, which dismisses the popup for this id.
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
    PopupWindowShare target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupShareLL = null;
    target.lineView = null;
    target.shareWeChatTV = null;
    target.shareQQTV = null;
    target.cancelTV = null;

    // Removing the handlers keeps the detached views from calling a released popup.
    shareWeChatTVView.setOnClickListener(null);
    shareWeChatTVView = null;
    shareQQTVView.setOnClickListener(null);
    shareQQTVView = null;
    cancelTVView.setOnClickListener(null);
    cancelTVView = null;
  }
}
