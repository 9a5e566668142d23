/*
 * Binds SearchAllActivity's search box, clear icon, result tabs, pager, the searchLL container and
 * a progress bar onto the activity's fields, after the parent binding has bound the toolbar views.
 * Taps on the search box, clear icon and cancel button go to the activity's click methods through
 * debouncing listeners. The clicked views are kept in this class so unbind can detach them. unbind
 * clears the activity's fields and those listeners, then hands over to the parent, reversing the
 * constructor's order; a binding can be unbound only once.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MEditText;
import com.google.android.material.tabs.TabLayout;

public class SearchAllActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as used up, so a second unbind throws.
   */
  private SearchAllActivity target;

  private View searchETView;

  private View clearIVView;

  private View cancelBtnView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole activity
   * layout.
   */
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    // The parent binds its views first, so the toolbar fields are set before any of this class's.
    super(target, source);

    this.target = target;

    View view;
    // Every view is required; a layout without one makes binding throw.
    view = Utils.findRequiredView(source, R.id.searchET, "field 'searchET' and method 'clickSearchET'");
    target.searchET = Utils.castView(view, R.id.searchET, "field 'searchET'", MEditText.class);
    searchETView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSearchET();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearIV, "field 'clearIV' and method 'clickClearIV'");
    target.clearIV = Utils.castView(view, R.id.clearIV, "field 'clearIV'", ImageView.class);
    clearIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClearIV();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The cancel button is only a click target with no field on the activity, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clickCancelBtn'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCancelBtn();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;
    target.clearIV = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchLL = null;
    target.progressBar = null;

    // Dropping the listeners leaves the views with no reference back to the activity through the
    // anonymous classes.
    searchETView.setOnClickListener(null);
    searchETView = null;
    clearIVView.setOnClickListener(null);
    clearIVView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    // Parent unbinding runs last, mirroring the constructor where the parent bound first.
    super.unbind();
  }
}
