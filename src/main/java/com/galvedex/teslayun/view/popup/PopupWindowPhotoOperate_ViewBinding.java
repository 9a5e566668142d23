/*
 * Binds PopupWindowPhotoOperate's preview button and its take-photo and delete rows. Clicks on the
 * preview, take-photo, delete and cancel buttons all go to the popup's single clickListener, which
 * receives the clicked view and picks the action by its id. Each click view is kept so unbind can
 * detach it.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class PopupWindowPhotoOperate_ViewBinding implements Unbinder {
  private PopupWindowPhotoOperate target;

  private View previewBtnClickView;
  private View takePhotoBtnClickView;
  private View deleteBtnClickView;
  private View cancelBtnClickView;

  @UiThread
  public PopupWindowPhotoOperate_ViewBinding(final PopupWindowPhotoOperate target, View source) {
    this.target = target;

    View view;
    // previewBtn is both a field and a click target, so one lookup serves both, and its
    // description names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.previewBtn, "field 'previewBtn' and method 'clickListener'");
    target.previewBtn = Utils.castView(view, R.id.previewBtn, "field 'previewBtn'", Button.class);
    previewBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; clickListener switches on its id.
        target.clickListener(p0);
      }
    });
    // These rows are fields only; clicks come from the takePhotoBtn and deleteBtn views bound
    // below.
    target.takePhotoLL = Utils.findRequiredViewAsType(source, R.id.takePhotoLL, "field 'takePhotoLL'", LinearLayout.class);
    target.deleteLL = Utils.findRequiredViewAsType(source, R.id.deleteLL, "field 'deleteLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.takePhotoBtn, "method 'clickListener'");
    takePhotoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'clickListener'");
    deleteBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // cancelBtn is bound only for clicks, which clickListener answers by dismissing.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clickListener'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowPhotoOperate target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewBtn = null;
    target.takePhotoLL = null;
    target.deleteLL = null;

    // Clearing the four listeners drops their captured references to the popup.
    previewBtnClickView.setOnClickListener(null);
    previewBtnClickView = null;
    takePhotoBtnClickView.setOnClickListener(null);
    takePhotoBtnClickView = null;
    deleteBtnClickView.setOnClickListener(null);
    deleteBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
