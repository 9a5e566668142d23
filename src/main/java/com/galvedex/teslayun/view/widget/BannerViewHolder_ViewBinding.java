/*
 * Connects a BannerViewHolder to its layout by storing the required Banner view in its banner
 * field, and clears that field on unbind.
 */
package com.galvedex.teslayun.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.youth.banner.Banner;

/**
 * Binds the advert header's banner; the view is required.
 */
public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or if the view is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
