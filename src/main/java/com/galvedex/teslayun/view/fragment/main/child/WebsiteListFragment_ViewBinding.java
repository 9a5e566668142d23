/*
 * Adds this fragment's recyclerView and a searchIV click route to onViewClicked on top of the base
 * list binding. The parent constructor binds first. unbind clears this class's bindings before it
 * delegates to the parent, and a second unbind throws.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.fragment.BaseListFragment_ViewBinding;

public class WebsiteListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private WebsiteListFragment target;

  private View view2131296772;

  public WebsiteListFragment_ViewBinding(final WebsiteListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The fragment has no field for searchIV. This binding keeps the view only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.searchIV, "method 'onViewClicked'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebsiteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296772.setOnClickListener(null);
    view2131296772 = null;

    super.unbind();
  }
}
