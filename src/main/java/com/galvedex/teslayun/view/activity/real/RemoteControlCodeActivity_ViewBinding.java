/*
 * Connects RemoteControlCodeActivity to its layout with ButterKnife: it looks up codeUV and routes
 * operateBtn taps to clickOperateBtn through a debouncing listener. unbind undoes this and then
 * calls the parent binding.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

public class RemoteControlCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RemoteControlCodeActivity target;

  private View operateBtnView;

  public RemoteControlCodeActivity_ViewBinding(RemoteControlCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteControlCodeActivity_ViewBinding(final RemoteControlCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup raises an error naming codeUV when the layout lacks the id.
    target.codeUV = Utils.findRequiredViewAsType(source, R.id.codeUV, "field 'codeUV'", UtilityView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.operateBtn, "method 'clickOperateBtn'");
    operateBtnView = view;
    // Rapid repeat taps are dropped, so one code is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOperateBtn();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteControlCodeActivity target = this.target;
    // Calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeUV = null;

    // The button's listener is removed so it no longer reaches the activity.
    operateBtnView.setOnClickListener(null);
    operateBtnView = null;

    super.unbind();
  }
}
