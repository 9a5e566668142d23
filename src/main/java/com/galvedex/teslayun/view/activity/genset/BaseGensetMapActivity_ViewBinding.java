/*
 * Binds the info card RecyclerView that every genset map screen uses. Subclass bindings call this
 * constructor and, because of CallSuper, must call this unbind from theirs. The lookup throws if
 * the layout has no recyclerView of that type.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Binds the info card list shared by the map screens; subclass bindings add their own views.
 */
public class BaseGensetMapActivity_ViewBinding implements Unbinder {
  private BaseGensetMapActivity target;

  @UiThread
  public BaseGensetMapActivity_ViewBinding(BaseGensetMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseGensetMapActivity_ViewBinding(BaseGensetMapActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGensetMapActivity target = this.target;
    // A second unbind throws here because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
