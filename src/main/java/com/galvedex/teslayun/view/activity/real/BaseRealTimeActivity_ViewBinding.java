/*
 * Fills BaseRealTimeActivity's @BindView fields from a root view and empties them again on unbind.
 * The toolbar binding's constructor runs first, so its fields exist before this class's views are
 * looked up. A missing or wrongly typed view makes the lookup fail at construction rather than
 * later at use.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

/**
 * Binds the tab screen's views on top of the toolbar bindings; unbind() may run only once.
 */
public class BaseRealTimeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BaseRealTimeActivity target;

  /**
   * The window's decor view is the root, so the whole activity layout is searched.
   */
  public BaseRealTimeActivity_ViewBinding(BaseRealTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseRealTimeActivity_ViewBinding(BaseRealTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    // fadeView is only shown or hidden, so it is kept as a plain View without a cast.
    target.fadeView = Utils.findRequiredView(source, R.id.fadeView, "field 'fadeView'");
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseRealTimeActivity target = this.target;
    // A second unbind finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLL = null;
    target.viewPager = null;
    target.slidingTabLayout = null;
    target.fadeView = null;
    target.bottomLL = null;

    // The toolbar fields are cleared last, after this level's own.
    super.unbind();
  }
}
