/*
 * Binds BrowserOpenFileActivity's frame layout and progress bar after the toolbar binding it
 * extends, and nulls them again on unbind before unbinding the parent. Both lookups are required,
 * so a layout lacking either ID fails when binding rather than later.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class BrowserOpenFileActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BrowserOpenFileActivity target;

  public BrowserOpenFileActivity_ViewBinding(BrowserOpenFileActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BrowserOpenFileActivity_ViewBinding(BrowserOpenFileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BrowserOpenFileActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.progressBar = null;

    super.unbind();
  }
}
