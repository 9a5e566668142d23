/*
 * Binds GensetBasicEditActivity's picture view and name field into its fields. It routes debounced
 * taps on the photo row to clickGensetPhotoLL, passing the tapped view, which the activity uses as
 * the popup anchor. unbind nulls those fields and removes the listener before the base binding
 * releases the toolbar views.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

public class GensetBasicEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetBasicEditActivity target;

  private View gensetPhotoLLView;

  public GensetBasicEditActivity_ViewBinding(GensetBasicEditActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GensetBasicEditActivity_ViewBinding(final GensetBasicEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These are required lookups, so a layout missing these ids fails at bind time rather than
    // when the fields are used.
    target.gensetIV = Utils.findRequiredViewAsType(source, R.id.gensetIV, "field 'gensetIV'", ImageView.class);
    target.gensetNameUV = Utils.findRequiredViewAsType(source, R.id.gensetNameUV, "field 'gensetNameUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.gensetPhotoLL, "method 'clickGensetPhotoLL'");
    gensetPhotoLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, passed through so the popup can anchor on it.
        target.clickGensetPhotoLL(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared. A second unbind throws.
    GensetBasicEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gensetIV = null;
    target.gensetNameUV = null;

    gensetPhotoLLView.setOnClickListener(null);
    gensetPhotoLLView = null;

    super.unbind();
  }
}
