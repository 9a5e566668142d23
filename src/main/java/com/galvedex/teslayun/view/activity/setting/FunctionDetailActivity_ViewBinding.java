/*
 * Binds FunctionDetailActivity's one text view with ButterKnife on top of the base toolbar
 * binding; unbind clears it and then defers to the base class, and it throws if run twice.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class FunctionDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FunctionDetailActivity target;

  @UiThread
  public FunctionDetailActivity_ViewBinding(FunctionDetailActivity target) {
    // Uses the window's decor view as the lookup root when no source view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionDetailActivity_ViewBinding(FunctionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no contentTV or it is not a TextView.
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionDetailActivity target = this.target;
    // A cleared target marks a second unbind, which is rejected instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTV = null;

    super.unbind();
  }
}
