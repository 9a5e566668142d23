/*
 * Binds SendMailActivity's input view and two text views and routes the submit button's clicks to
 * onViewClicked through a debouncing listener. unbind clears the three fields, removes the
 * listener, and then calls the base unbind.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class SendMailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SendMailActivity target;

  private View submitBtnView;

  public SendMailActivity_ViewBinding(SendMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendMailActivity_ViewBinding(final SendMailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails binding with the quoted
    // field name.
    target.inputMailUV = Utils.findRequiredViewAsType(source, R.id.inputMailUV, "field 'inputMailUV'", UtilityView.class);
    target.titleMT = Utils.findRequiredViewAsType(source, R.id.titleMT, "field 'titleMT'", MTextView.class);
    target.remakeMT = Utils.findRequiredViewAsType(source, R.id.remakeMT, "field 'remakeMT'", MTextView.class);
    View view;
    // The activity has no field for submitBtn, so only this class keeps the view, for removing its
    // listener later.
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
    SendMailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, any second unbind throws at the check above.
    this.target = null;

    target.inputMailUV = null;
    target.titleMT = null;
    target.remakeMT = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
