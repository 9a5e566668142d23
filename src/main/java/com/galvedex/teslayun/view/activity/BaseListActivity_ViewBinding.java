/*
 * Connects BaseListActivity's view fields to views under the decor view or a given root, after the
 * superclass binding has filled the toolbar fields. unbind clears them the other way round: its
 * own fields first, then super.unbind.
 */
package com.galvedex.teslayun.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Binds the list views on top of the toolbar views. The list and its refresh layout are required;
 * rootLL, line and noDataTV are optional (left null when a subclass layout has none).
 */
public class BaseListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BaseListActivity target;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // The one-argument form searches the whole window decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootLL = Utils.findOptionalViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.line = Utils.findOptionalViewAsType(source, R.id.line, "field 'line'", View.class);
    // Required lookups throw IllegalStateException naming the field when the id is missing, so a
    // layout without these views fails at bind time rather than later in initViewData.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTV = Utils.findOptionalViewAsType(source, R.id.noDataTV, "field 'noDataTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLL = null;
    target.line = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataTV = null;

    // Own fields are cleared before the superclass clears the toolbar fields.
    super.unbind();
  }
}
