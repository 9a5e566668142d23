/*
 * Connects PayOrderActivity's annotated fields to views under the given root and sends clicks on
 * zfbTV, wxTV, rechargeMB and topLL to its onClick. Each lookup uses findRequiredView, which
 * throws if the id is absent from the layout. The four clickable views are kept in their own
 * fields so unbind can detach their listeners after nulling the activity's fields.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;

public class PayOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PayOrderActivity target;

  private View zfbTVView;

  private View wxTVView;

  private View rechargeMBView;

  private View topLLView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zfbTV, "field 'zfbTV' and method 'onClick'");
    target.zfbTV = Utils.castView(view, R.id.zfbTV, "field 'zfbTV'", TextView.class);
    zfbTVView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap on a payment button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxTV, "field 'wxTV' and method 'onClick'");
    target.wxTV = Utils.castView(view, R.id.wxTV, "field 'wxTV'", TextView.class);
    wxTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeMB, "field 'rechargeMB' and method 'onClick'");
    target.rechargeMB = Utils.castView(view, R.id.rechargeMB, "field 'rechargeMB'", MButton.class);
    rechargeMBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topLL has no field in the activity; only its click listener is bound, so the view is held in
    // topLLView alone.
    view = Utils.findRequiredView(source, R.id.topLL, "method 'onClick'");
    topLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Calling unbind twice throws rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTV = null;
    target.textView = null;
    target.zfbTV = null;
    target.wxTV = null;
    target.rechargeMB = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    zfbTVView.setOnClickListener(null);
    zfbTVView = null;
    wxTVView.setOnClickListener(null);
    wxTVView = null;
    rechargeMBView.setOnClickListener(null);
    rechargeMBView = null;
    topLLView.setOnClickListener(null);
    topLLView = null;

    super.unbind();
  }
}
