/*
 * Finds the code input, heading and help text views and assigns them to the activity's fields.
 * Routes submit button clicks to onViewClicked, and unbind reverses both steps. The toolbar base
 * binding runs first on bind and last on unbind.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class GensetInputCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetInputCodeActivity target;

  private View submitBtnView;

  public GensetInputCodeActivity_ViewBinding(GensetInputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetInputCodeActivity_ViewBinding(final GensetInputCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the given class, and names
    // the field in the message.
    target.inputMailUV = Utils.findRequiredViewAsType(source, R.id.inputMailUV, "field 'inputMailUV'", UtilityView.class);
    target.titleMT = Utils.findRequiredViewAsType(source, R.id.titleMT, "field 'titleMT'", MTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    submitBtnView = view;
    // The debouncing listener ignores a repeat click posted before the current one is handled, so
    // a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GensetInputCodeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMailUV = null;
    target.titleMT = null;
    target.contentTV = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
