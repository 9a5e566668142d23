/*
 * Binds inputMailUV, titleMT and contentTV into the activity's fields, checking each view's type,
 * and connects a debounced submitBtn click to onViewClicked. The one-argument constructor searches
 * the window's decor view. Unbind clears the fields, detaches the listener and then calls the base
 * unbind; a second call throws.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class InputEnterpriseCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private InputEnterpriseCodeActivity target;

  private View submitBtnView;

  public InputEnterpriseCodeActivity_ViewBinding(InputEnterpriseCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputEnterpriseCodeActivity_ViewBinding(InputEnterpriseCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has the wrong type.
    target.inputMailUV = Utils.findRequiredViewAsType(source, R.id.inputMailUV, "field 'inputMailUV'", UtilityView.class);
    target.titleMT = Utils.findRequiredViewAsType(source, R.id.titleMT, "field 'titleMT'", MTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", MTextView.class);
    // submitBtn is not stored in the activity; only its view is kept here so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    InputEnterpriseCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMailUV = null;
    target.titleMT = null;
    target.contentTV = null;

    // The listener is removed before the reference is dropped.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
