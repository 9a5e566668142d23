/*
 * Binds CurrentAccountInfoActivity's annotated views with ButterKnife and wires the change
 * button's click to clickChangeBtn. The constructor fills the activity's fields from the source
 * view after the base binding has run. unbind reverses this in the opposite direction: it clears
 * the fields, detaches the click listener and then calls the base unbind. A second unbind throws.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;

public class CurrentAccountInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CurrentAccountInfoActivity target;

  private View view7f090113;

  @UiThread
  public CurrentAccountInfoActivity_ViewBinding(CurrentAccountInfoActivity target) {
    // With no view given, the activity's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentAccountInfoActivity_ViewBinding(final CurrentAccountInfoActivity target,
      View source) {
    // The base binding runs first so toolbar views from the parent class are bound before this
    // class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has the wrong
    // type, so a layout rename breaks at bind time rather than later.
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'iconIV'", ImageView.class);
    target.currentHintTV = Utils.findRequiredViewAsType(source, R.id.currentHintTV, "field 'currentHintTV'", MTextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", MTextView.class);
    target.showContentTV = Utils.findRequiredViewAsType(source, R.id.showContentTV, "field 'showContentTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.changeBtn, "field 'changeBtn' and method 'clickChangeBtn'");
    target.changeBtn = Utils.castView(view, R.id.changeBtn, "field 'changeBtn'", MButton.class);
    // Keeps a reference to the button so unbind can remove its listener after the activity's field
    // has been cleared.
    view7f090113 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts the register
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeBtn();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentAccountInfoActivity target = this.target;
    // A null target means unbind already ran; calling it twice is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIV = null;
    target.currentHintTV = null;
    target.phoneTV = null;
    target.showContentTV = null;
    target.changeBtn = null;

    // Removing the listener releases the anonymous class's hold on the activity before the base
    // bindings are cleared.
    view7f090113.setOnClickListener(null);
    view7f090113 = null;

    super.unbind();
  }
}
