/*
 * Binds FeedbackActivity's toolbar right text view to clickRightTV on top of the toolbar bindings
 * set up by the base class. The listener is attached after super has run, and unbind detaches it
 * before handing over to the base unbind.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

/**
 * Binds the toolbar's right text ("done") to clickRightTV; the base binding's listener on the same
 * view is replaced by this one.
 */
public class FeedbackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297317;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no rightTV, naming clickRightTV in the error.
    view = Utils.findRequiredView(source, R.id.rightTV, "method 'clickRightTV'");
    view2131297317 = view;
    // The debouncing listener drops a rapid second tap, so one tap makes one clickRightTV call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTV();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297317.setOnClickListener(null);
    view2131297317 = null;

    super.unbind();
  }
}
