/*
 * Connects ChangeAccountSuccessActivity's hint text field and its two buttons. hintTV is written
 * straight into the activity, and both leftIV and sureBtn get debounced listeners that call the
 * same clickSureBtn. unbind nulls the field and removes both listeners, then calls the superclass.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class ChangeAccountSuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChangeAccountSuccessActivity target;

  /**
   * Holds leftIV only so unbind can remove its listener.
   */
  private View view2131296959;

  private View view2131297530;

  public ChangeAccountSuccessActivity_ViewBinding(ChangeAccountSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountSuccessActivity_ViewBinding(final ChangeAccountSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup checks that the view is an MTextView and throws if the layout holds another type
    // under this id.
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.leftIV, "method 'clickSureBtn'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSureBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'clickSureBtn'");
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSureBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after the field is cleared, so its hintTV can
    // still be nulled below.
    ChangeAccountSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTV = null;

    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;

    super.unbind();
  }
}
