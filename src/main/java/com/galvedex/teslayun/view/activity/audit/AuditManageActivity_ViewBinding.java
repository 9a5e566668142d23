/*
 * Binds AuditManageActivity's tabs, pager, search box and clear icon after the parent binding has
 * bound the toolbar. Clear-icon taps go to clickClearIV2 through a debouncing listener. unbind
 * clears the four fields, detaches the icon's listener and then lets the parent clear its own
 * views; calling it a second time throws.
 */
package com.galvedex.teslayun.view.activity.audit;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.SearchEditText;

/**
 * ButterKnife binding for AuditManageActivity: the status tabs, their pager and the search box,
 * with the clear icon wired to clickClearIV2.
 */
public class AuditManageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AuditManageActivity target;

  /**
   * Kept apart from target.clearIV2 so the listener can still be removed after the activity's
   * field is cleared.
   */
  private View clearIV2View;

  public AuditManageActivity_ViewBinding(AuditManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditManageActivity_ViewBinding(final AuditManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.searchET2 = Utils.findRequiredViewAsType(source, R.id.searchET2, "field 'searchET2'", SearchEditText.class);
    // One lookup serves both the field and the click method, and the description names both so an
    // error for a missing view points at each.
    view = Utils.findRequiredView(source, R.id.clearIV2, "field 'clearIV2' and method 'clickClearIV2'");
    target.clearIV2 = Utils.castView(view, R.id.clearIV2, "field 'clearIV2'", ImageView.class);
    clearIV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearIV2();
      }
    });
  }

  @Override
  public void unbind() {
    AuditManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchET2 = null;
    target.clearIV2 = null;

    // Removing the listener drops the reference from the icon to the activity that the anonymous
    // listener holds.
    clearIV2View.setOnClickListener(null);
    clearIV2View = null;

    super.unbind();
  }
}
