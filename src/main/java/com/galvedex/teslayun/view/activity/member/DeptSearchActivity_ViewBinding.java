/*
 * Binds DeptSearchActivity's annotated fields to views found by id and attaches click listeners
 * for the search box and the cancel button. The cancel button has no field; only its listener is
 * kept, so unbind can detach it. unbind nulls every field and listener and throws if called a
 * second time.
 */
package com.galvedex.teslayun.view.activity.member;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MEditText;

public class DeptSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DeptSearchActivity target;

  private View searchETView;

  private View cancelBtnView;

  public DeptSearchActivity_ViewBinding(DeptSearchActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeptSearchActivity_ViewBinding(final DeptSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.contentRV, "field 'contentRV'", RecyclerView.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
    // The search box is both a field and a click target, so one lookup serves both, and its
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.searchET, "field 'searchET' and method 'clickSearchET'");
    target.searchET = Utils.castView(view, R.id.searchET, "field 'searchET'", MEditText.class);
    searchETView = view;
    // Clicks reach clickSearchET, which reopens the history panel; the debouncing listener ignores
    // repeat clicks until the main thread processes its next message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchET();
      }
    });
    // The cancel button is bound only for its click, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clickCancelBtn'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
  }

  @Override
  public void unbind() {
    DeptSearchActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLL = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.contentRV = null;
    target.searchLL = null;
    target.searchET = null;

    // Listeners are detached so the stored views no longer hold a reference back to the activity.
    searchETView.setOnClickListener(null);
    searchETView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    super.unbind();
  }
}
