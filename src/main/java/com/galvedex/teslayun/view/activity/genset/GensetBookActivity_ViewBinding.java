/*
 * Butter Knife binding that finds GensetBookActivity's required editText under the given view, by
 * default the window's decor view. unbind nulls the field before the base binding releases its own
 * views, and a second unbind throws because target is already cleared.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MEditText;

public class GensetBookActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetBookActivity target;

  public GensetBookActivity_ViewBinding(GensetBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetBookActivity_ViewBinding(GensetBookActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", MEditText.class);
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is nulled before the field is cleared.
    GensetBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    super.unbind();
  }
}
