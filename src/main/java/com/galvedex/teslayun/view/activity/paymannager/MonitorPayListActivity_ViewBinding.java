/*
 * Connects MonitorPayListActivity's annotated fields to views under the given root and routes
 * clicks on clearIV2 and rechargeMB to its onClick. The constructor looks up each view with
 * findRequiredView, which throws if the id is absent. It keeps the two clickable views so that
 * unbind can later null the fields and detach their listeners.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.SearchEditText;

public class MonitorPayListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MonitorPayListActivity target;

  private View clearIV2View;

  private View rechargeMBView;

  public MonitorPayListActivity_ViewBinding(MonitorPayListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorPayListActivity_ViewBinding(MonitorPayListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.searchET2 = Utils.findRequiredViewAsType(source, R.id.searchET2, "field 'searchET2'", SearchEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clearIV2, "field 'clearIV2' and method 'onClick'");
    target.clearIV2 = Utils.castView(view, R.id.clearIV2, "field 'clearIV2'", ImageView.class);
    clearIV2View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    // rechargeMB has no field in the activity; only its listener is bound, so the view is held in
    // rechargeMBView alone.
    view = Utils.findRequiredView(source, R.id.rechargeMB, "method 'onClick'");
    rechargeMBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitorPayListActivity target = this.target;
    // A second unbind throws instead of running on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.searchET2 = null;
    target.clearIV2 = null;
    target.progressBar2 = null;
    target.checkbox = null;
    target.bottomLL = null;

    clearIV2View.setOnClickListener(null);
    clearIV2View = null;
    rechargeMBView.setOnClickListener(null);
    rechargeMBView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
