/*
 * Extends the parent registration binding with the join tip layout. The constructor lets the
 * parent bind its views first and then looks up joinTipLL. unbind clears that field before handing
 * over to the parent's unbind, and a second unbind throws because target is already null.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class RebindCatActivity_ViewBinding extends CatRegisterActivity_ViewBinding {
  private RebindCatActivity target;

  @UiThread
  public RebindCatActivity_ViewBinding(RebindCatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebindCatActivity_ViewBinding(RebindCatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.joinTipLL = Utils.findRequiredViewAsType(source, R.id.joinTipLL, "field 'joinTipLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RebindCatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinTipLL = null;

    super.unbind();
  }
}
