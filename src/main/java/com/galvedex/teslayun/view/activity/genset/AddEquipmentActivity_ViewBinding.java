/*
 * Wires AddEquipmentActivity's three UtilityView fields and a click handler on its scan row after
 * the superclass constructor has bound the toolbar. Lookups run under source, which defaults to
 * the window's decor view, and throw if an id is missing or the view has another type. unbind
 * clears these fields and the listener once, then hands over to the toolbar unbind.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * Binds the three device fields and the scan row on top of the toolbar bindings.
 */
public class AddEquipmentActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddEquipmentActivity target;

  private View scanLLView;

  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameUV = Utils.findRequiredViewAsType(source, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    target.serialUV = Utils.findRequiredViewAsType(source, R.id.serialUV, "field 'serialUV'", UtilityView.class);
    target.codeUV = Utils.findRequiredViewAsType(source, R.id.codeUV, "field 'codeUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.scanLL, "method 'clickScanLL'");
    scanLLView = view;
    // The debouncing listener keeps a quick double tap from calling clickScanLL twice and opening
    // the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScanLL();
      }
    });
  }

  @Override
  public void unbind() {
    AddEquipmentActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameUV = null;
    target.serialUV = null;
    target.codeUV = null;

    // The listener captures the activity, so it is detached before the binding drops the row.
    scanLLView.setOnClickListener(null);
    scanLLView = null;

    super.unbind();
  }
}
