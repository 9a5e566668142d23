/*
 * Binds BaseSearchActivity's search bar views from a root view and wires the clear icon and cancel
 * button to the activity's click handlers, after the parent list binding has bound its own views.
 * The two clickable views are kept in fields so unbind can detach their listeners. unbind nulls
 * the activity's fields, removes those listeners, then unbinds the parent; a second call throws.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MEditText;

public class BaseSearchActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BaseSearchActivity target;

  private View clearIVView;

  private View cancelBtnView;

  public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", MEditText.class);
    View view;
    // findRequiredView throws if the ID is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.clearIV, "field 'clearIV' and method 'clickClearIV'");
    target.clearIV = Utils.castView(view, R.id.clearIV, "field 'clearIV'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view.
    clearIVView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClearIV();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'clickCancelBtn'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", MButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCancelBtn();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLL = null;
    target.searchET = null;
    target.clearIV = null;
    target.cancelBtn = null;

    clearIVView.setOnClickListener(null);
    clearIVView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    // The parent unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
