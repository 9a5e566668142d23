/*
 * Connects ConfirmOrderActivity's fields to views found under a root view, wires the pay button,
 * and undoes all of it in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument one first lets the toolbar binding bind its own views, then looks up the
 * two lists, the total text and the pay button. unbind must run exactly once: it clears this
 * class's fields and listener before handing over to the toolbar binding's unbind.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;

/**
 * Binds the two lists and the pay bar, and routes payMB clicks to clickPayMB.
 * RechargeDetailsActivity_ViewBinding extends this one.
 */
public class ConfirmOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ConfirmOrderActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on, even after
   * target.payMB has been nulled.
   */
  private View payMBClickView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.totalMoneyTV = Utils.findRequiredViewAsType(source, R.id.totalMoneyTV, "field 'totalMoneyTV'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.payMB, "field 'payMB' and method 'clickPayMB'");
    target.payMB = Utils.castView(view, R.id.payMB, "field 'payMB'", MButton.class);
    payMBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayMB();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.totalMoneyTV = null;
    target.payMB = null;

    // Removing the listener drops the anonymous listener, and with it the captured activity, from
    // the view.
    payMBClickView.setOnClickListener(null);
    payMBClickView = null;

    super.unbind();
  }
}
