/*
 * Connects PopupWindowAdvert's four view fields to the views in a given layout, and releases them
 * again. The constructor looks up each view by id in source and casts it to the field's type,
 * failing if the view is missing or of another type. unbind sets the same fields to null and
 * refuses to run a second time.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;

public class PopupWindowAdvert_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have been cleared.
   */
  private PopupWindowAdvert target;

  public PopupWindowAdvert_ViewBinding(PopupWindowAdvert target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", MTextView.class);
    target.advertIV = Utils.findRequiredViewAsType(source, R.id.advertIV, "field 'advertIV'", ImageView.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'deleteLayout'", LinearLayout.class);
    target.queryDetailBtn = Utils.findRequiredViewAsType(source, R.id.queryDetailBtn, "field 'queryDetailBtn'", MButton.class);
  }

  @Override
  public void unbind() {
    PopupWindowAdvert target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.advertIV = null;
    target.deleteLayout = null;
    target.queryDetailBtn = null;
  }
}
