/*
 * Connects RealTimeSettingListActivity to its layout with ButterKnife. It looks up imageView and
 * routes taps on allChoiceLL, exitBtn and saveBtn to the activity's click methods. It keeps the
 * clicked views so unbind can detach their listeners, and the parent binding handles the views
 * inherited from the base list activity.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class RealTimeSettingListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private RealTimeSettingListActivity target;

  private View allChoiceLLView;

  private View exitBtnView;

  private View saveBtnView;

  public RealTimeSettingListActivity_ViewBinding(RealTimeSettingListActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeSettingListActivity_ViewBinding(final RealTimeSettingListActivity target,
      View source) {
    // The parent binding runs first, so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // The description string names the field in the error raised when the id is absent from the
    // layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.allChoiceLL, "method 'clickAllChoiceLL'");
    allChoiceLLView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllChoiceLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBtn, "method 'clickCancelBtn'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'clickSaveBtn'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveBtn();
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeSettingListActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Detaching listeners and dropping view references stops the views from holding the activity
    // after unbind.
    allChoiceLLView.setOnClickListener(null);
    allChoiceLLView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
