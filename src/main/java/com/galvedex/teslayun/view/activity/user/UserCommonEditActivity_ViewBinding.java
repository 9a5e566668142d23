/*
 * Connects UserCommonEditActivity to its layout. The constructor finds contentUV and the rightTV
 * save button in the given root view and routes button clicks to clickRightTV. unbind detaches
 * both so the views stop pointing at the activity, and it may run only once.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

public class UserCommonEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserCommonEditActivity target;

  private View view7f09045d;

  public UserCommonEditActivity_ViewBinding(UserCommonEditActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserCommonEditActivity_ViewBinding(UserCommonEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentUV = Utils.findRequiredViewAsType(source, R.id.contentUV, "field 'contentUV'", UtilityView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightTV, "method 'clickRightTV'");
    view7f09045d = view;
    // The debouncing listener drops rapid repeated taps before calling clickRightTV.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRightTV();
      }
    });
  }

  @Override
  public void unbind() {
    UserCommonEditActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUV = null;

    // Removes the click listener so the view no longer holds the activity.
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;

    super.unbind();
  }
}
