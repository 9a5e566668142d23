/*
 * Finds the tab strip and pager of MemberActivity in the bound view tree, writes them into its
 * fields and clears them on unbind. The parent binding handles the toolbar views.
 */
package com.galvedex.teslayun.view.activity.member;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

/**
 * ButterKnife binding for MemberActivity: the role tabs and their pager. The toolbar, including
 * addIV, is bound by the parent binding.
 */
public class MemberActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws here, so activity_tab_layout must hold both
    // views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws; target is nulled first so repeated calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
