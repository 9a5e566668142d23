/*
 * Binds the search input and the clear icon of the face-management list screen to the activity's
 * fields, on top of the base list bindings set up by the superclass, and routes clicks on the icon
 * to clickClearIV. unbind undoes this once: it nulls the fields, detaches the click listener and
 * then lets the superclass clear its own bindings.
 */
package com.galvedex.teslayun.view.activity.face;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class BlushFaceManageListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BlushFaceManageListActivity target;

  private View viewClearIV;

  @UiThread
  public BlushFaceManageListActivity_ViewBinding(BlushFaceManageListActivity target) {
    // With no root view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlushFaceManageListActivity_ViewBinding(final BlushFaceManageListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.searchContentET = ViewUtils.findRequiredViewAsType(source, R.id.searchContentET, "field 'searchContentET'", EditText.class);
    View view;
    view = ViewUtils.findRequiredView(source, R.id.clearIV2, "field 'clearIV' and method 'clickClearIV'");
    target.clearIV = ViewUtils.castView(view, R.id.clearIV2, "field 'clearIV'", ImageView.class);
    // The view is kept in its own field so unbind can still detach the listener after
    // target.clearIV has been nulled.
    viewClearIV = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClearIV();
      }
    });
  }

  @Override
  public void unbind() {
    BlushFaceManageListActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentET = null;
    target.clearIV = null;

    viewClearIV.setOnClickListener(null);
    viewClearIV = null;

    // Superclass cleanup runs last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
