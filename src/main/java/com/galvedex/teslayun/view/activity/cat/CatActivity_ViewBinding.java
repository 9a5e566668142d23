/*
 * Binds CatActivity's tab strip and pager after the parent binding, and wires the add icon. unbind
 * clears the two fields, detaches the add icon's listener and then lets the parent unbind.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tab strip and pager, and routes addIV clicks to clickAddIV. The parent binds addIV to
 * clickAddListener first; the listener set here replaces that one.
 */
public class CatActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CatActivity target;

  /**
   * The same addIV view the parent wires, kept here so unbind can detach the listener this class
   * set.
   */
  private View addIVClickView;

  @UiThread
  public CatActivity_ViewBinding(CatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatActivity_ViewBinding(final CatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // Looked up without a cast, because only the click is bound and no field is set.
    view = Utils.findRequiredView(source, R.id.addIV, "method 'clickAddIV'");
    addIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddIV();
      }
    });
  }

  @Override
  public void unbind() {
    CatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The listener set here replaced the parent's, so after this line addIV has no listener when
    // the parent's unbind runs.
    addIVClickView.setOnClickListener(null);
    addIVClickView = null;

    super.unbind();
  }
}
