/*
 * Binds GensetDetailActivity's tabLayout and viewPager from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class GensetDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetDetailActivity target;

  public GensetDetailActivity_ViewBinding(GensetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetDetailActivity_ViewBinding(GensetDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, so the layout
    // must contain both ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GensetDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
