/*
 * Binds RechargeDetailsActivity's extra detail views on top of everything
 * ConfirmOrderActivity_ViewBinding binds, including the pay button click. The super constructor
 * runs first, so the lists, total and pay button are set before these five fields. unbind clears
 * these fields first, then calls the parent's unbind, which clears the shared ones.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Adds the order-detail views on top of the confirm-order bindings.
 */
public class RechargeDetailsActivity_ViewBinding extends ConfirmOrderActivity_ViewBinding {
  /**
   * This is separate from the parent's target field, so each level checks and clears its own
   * reference and throws on its own second unbind.
   */
  private RechargeDetailsActivity target;

  @UiThread
  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.payYear = Utils.findRequiredViewAsType(source, R.id.payYear, "field 'payYear'", MTextView.class);
    // bottomLine and lineView are bound as plain View with no cast, so any view type in the layout
    // is accepted for them.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payYear = null;
    target.bottomLine = null;
    target.textView1 = null;
    target.bottomLL = null;
    target.lineView = null;

    super.unbind();
  }
}
