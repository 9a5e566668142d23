/*
 * Connects PopupWindowMainAdd to its layout. The constructor looks up each view in the inflated
 * source, stores the three LinearLayouts in the popup's fields, and routes clicks to the popup's
 * handler methods. Each clicked view is kept here so unbind can detach its listener and clear the
 * popup's fields; unbind may run only once.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class PopupWindowMainAdd_ViewBinding implements Unbinder {
  private PopupWindowMainAdd target;

  private View addCatClickView;
  private View addMemberClickView;
  private View addGensetClickView;
  private View scanShowGensetInfoClickView;

  @UiThread
  public PopupWindowMainAdd_ViewBinding(final PopupWindowMainAdd target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.addCatLL, "field 'addCatLL' and method 'addCat'");
    target.addCatLL = Utils.castView(view, R.id.addCatLL, "field 'addCatLL'", LinearLayout.class);
    addCatClickView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has run the re-enable posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCat();
      }
    });
    view = Utils.findRequiredView(source, R.id.addMemberLL, "field 'addMemberLL' and method 'addMember'");
    target.addMemberLL = Utils.castView(view, R.id.addMemberLL, "field 'addMemberLL'", LinearLayout.class);
    addMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.addGensetLL, "field 'addGensetLL' and method 'addGenset'");
    target.addGensetLL = Utils.castView(view, R.id.addGensetLL, "field 'addGensetLL'", LinearLayout.class);
    addGensetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGenset();
      }
    });
    // scanShowGensetInfoLL gets only a click listener; the popup has no field for it.
    view = Utils.findRequiredView(source, R.id.scanShowGensetInfoLL, "method 'scanShowGensetInfo'");
    scanShowGensetInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanShowGensetInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowMainAdd target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCatLL = null;
    target.addMemberLL = null;
    target.addGensetLL = null;

    // Removing each listener drops the anonymous listener's captured reference to the popup.
    addCatClickView.setOnClickListener(null);
    addCatClickView = null;
    addMemberClickView.setOnClickListener(null);
    addMemberClickView = null;
    addGensetClickView.setOnClickListener(null);
    addGensetClickView = null;
    scanShowGensetInfoClickView.setOnClickListener(null);
    scanShowGensetInfoClickView = null;
  }
}
