/*
 * Wires GensetActivity's tab bar and ViewPager fields and a tap handler on the toolbar title after
 * the superclass constructor has bound the toolbar views. Lookups run under source, the decor view
 * by default, and throw if an id is missing or has the wrong type. unbind clears these fields and
 * the title listener, then hands over to the toolbar unbind.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

/**
 * Binds the status tabs and their pager, and sends title taps to onClick on top of the toolbar
 * bindings.
 */
public class GensetActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetActivity target;

  private View titleTVView;

  public GensetActivity_ViewBinding(GensetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetActivity_ViewBinding(final GensetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // titleTV itself is bound as a field by the toolbar binding; only its click is added here.
    view = Utils.findRequiredView(source, R.id.titleTV, "method 'onClick'");
    titleTVView = view;
    // The tapped view is passed on, so onClick can tell it by id; the debouncing listener keeps a
    // quick double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GensetActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The title listener captures the activity, so it is detached before the binding lets go of
    // the view.
    titleTVView.setOnClickListener(null);
    titleTVView = null;

    super.unbind();
  }
}
