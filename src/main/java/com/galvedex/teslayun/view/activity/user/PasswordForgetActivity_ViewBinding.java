/*
 * Connects PasswordForgetActivity to its views. The constructor finds accountUV and the next
 * button under a root view and routes button clicks through a debouncing listener to clickNextBtn.
 * unbind undoes this and may run only once.
 */
package com.galvedex.teslayun.view.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

import unnamed.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class PasswordForgetActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Setting this to null in unbind is how the binding knows it has already been cleared.
   */
  private PasswordForgetActivity target;

  private View nextBtnView;

  @UiThread
  public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordForgetActivity_ViewBinding(final PasswordForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.accountUV = ViewFinder.findRequiredViewAsType(source, R.id.accountUV, "field 'accountUV'", UtilityView.class);
    view = ViewFinder.findRequiredView(source, R.id.nextBtn, "method 'clickNextBtn'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordForgetActivity target = this.target;
    // A second unbind call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountUV = null;

    // The anonymous listener captures the activity, so removing it stops the button from keeping
    // the activity reachable.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    super.unbind();
  }
}
