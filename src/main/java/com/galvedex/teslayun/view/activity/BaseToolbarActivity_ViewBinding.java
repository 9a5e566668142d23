/*
 * Binds BaseToolbarActivity's view fields and click handlers from a root view, and undoes this in
 * unbind. The constructor looks up each required view by ID and stores it on the activity. For
 * clickable views it also keeps the view so unbind can detach the listener. unbind nulls the
 * fields and listeners and refuses a second call.
 */
package com.galvedex.teslayun.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
  private BaseToolbarActivity target;

  private View leftIVClickView;
  private View rightIVClickView;
  private View addIVClickView;
  private View rightTVClickView;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole activity
   * window.
   */
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseToolbarActivity_ViewBinding(final BaseToolbarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is not of the given type. The
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.leftIV, "field 'leftIV' and method 'clickLeftListener'");
    target.leftIV = Utils.castView(view, R.id.leftIV, "field 'leftIV'", ImageView.class);
    leftIVClickView = view;
    // DebouncingOnClickListener ignores further clicks until the first is processed, so a quick
    // double tap calls clickLeftListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftListener();
      }
    });
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.leftTV, "field 'leftTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.rightIV, "field 'rightIV' and method 'clickRightListener'");
    target.rightIV = Utils.castView(view, R.id.rightIV, "field 'rightIV'", ImageView.class);
    rightIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.addIV, "field 'addIV' and method 'clickAddListener'");
    target.addIV = Utils.castView(view, R.id.addIV, "field 'addIV'", ImageView.class);
    addIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddListener();
      }
    });
    // rightTV and rightIV both call clickRightListener, so the text and the icon act alike.
    view = Utils.findRequiredView(source, R.id.rightTV, "field 'rightTV' and method 'clickRightListener'");
    target.rightTV = Utils.castView(view, R.id.rightTV, "field 'rightTV'", MTextView.class);
    rightTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightListener();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseToolbarActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.leftIV = null;
    target.leftTV = null;
    target.rightIV = null;
    target.addIV = null;
    target.rightTV = null;
    target.titleTV = null;

    // Listeners are removed from the kept views so they no longer reference the activity after
    // unbind.
    leftIVClickView.setOnClickListener(null);
    leftIVClickView = null;
    rightIVClickView.setOnClickListener(null);
    rightIVClickView = null;
    addIVClickView.setOnClickListener(null);
    addIVClickView = null;
    rightTVClickView.setOnClickListener(null);
    rightTVClickView = null;
  }
}
