/*
 * Binds PreviewImageActivity's single imageView from the decor view or a given root and implements
 * Unbinder directly, so there is no superclass binding to run or clear.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
    this.target = target;

    // The image view is required; binding throws if the layout lacks it.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    // A second unbind throws because target was cleared the first time; setting imageView to null
    // leaves the Activity with no reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
