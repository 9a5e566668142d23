/*
 * Binds PopupWindowMapSwitch's two labels and two choice images by id, and sends clicks on the
 * googleRL and baiduRL rows to the matching popup methods. The row views are kept only so unbind
 * can remove their listeners.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class PopupWindowMapSwitch_ViewBinding implements Unbinder {
  private PopupWindowMapSwitch target;

  private View googleRLClickView;
  private View baiduRLClickView;

  @UiThread
  public PopupWindowMapSwitch_ViewBinding(final PopupWindowMapSwitch target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from source or the view is not of the
    // given class.
    target.baiduTV = Utils.findRequiredViewAsType(source, R.id.baiduTV, "field 'baiduTV'", TextView.class);
    target.choiceBaiduIV = Utils.findRequiredViewAsType(source, R.id.choiceBaiduIV, "field 'choiceBaiduIV'", ImageView.class);
    target.googleTV = Utils.findRequiredViewAsType(source, R.id.googleTV, "field 'googleTV'", TextView.class);
    target.choiceGoogleIV = Utils.findRequiredViewAsType(source, R.id.choiceGoogleIV, "field 'choiceGoogleIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.googleRL, "method 'googleRL'");
    googleRLClickView = view;
    // The debounced listener ignores a click that comes before the previous click's posted
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.baiduRL, "method 'baiduRL'");
    baiduRLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baiduRL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowMapSwitch target = this.target;
    // Unbinding twice throws; the first call clears target, the four fields and both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduTV = null;
    target.choiceBaiduIV = null;
    target.googleTV = null;
    target.choiceGoogleIV = null;

    googleRLClickView.setOnClickListener(null);
    googleRLClickView = null;
    baiduRLClickView.setOnClickListener(null);
    baiduRLClickView = null;
  }
}
