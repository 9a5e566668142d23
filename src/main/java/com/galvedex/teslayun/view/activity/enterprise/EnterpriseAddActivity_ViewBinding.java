/*
 * Wires the three join options of EnterpriseAddActivity. Each row is looked up under the layout
 * root and gets its own debouncing listener, which calls onViewClicked with the clicked view so
 * the activity can tell the rows apart by id. The row views are kept in fields so that unbind can
 * remove their listeners, after which the base class unbinds its own views.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class EnterpriseAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EnterpriseAddActivity target;

  private View enterpriseNameSL;

  private View inviteCodeSL;

  private View qrCodeSL;

  @UiThread
  public EnterpriseAddActivity_ViewBinding(EnterpriseAddActivity target) {
    // The decor view is the lookup root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseAddActivity_ViewBinding(final EnterpriseAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing, and the quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.enterpriseNameSL, "method 'onViewClicked'");
    enterpriseNameSL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteCodeSL, "method 'onViewClicked'");
    inviteCodeSL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCodeSL, "method 'onViewClicked'");
    qrCodeSL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseAddActivity target = this.target;
    // Refuses a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    enterpriseNameSL.setOnClickListener(null);
    enterpriseNameSL = null;
    inviteCodeSL.setOnClickListener(null);
    inviteCodeSL = null;
    qrCodeSL.setOnClickListener(null);
    qrCodeSL = null;

    super.unbind();
  }
}
