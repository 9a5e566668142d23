/*
 * Fills the three text fields of the alarm history header holder from a header view and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view that is not
 * an MTextView fails at bind time, not later.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

public class PopupWindowGensetAlarmHistory$HeaderViewHolder_ViewBinding implements Unbinder {
  private PopupWindowGensetAlarmHistory.HeaderViewHolder target;

  public PopupWindowGensetAlarmHistory$HeaderViewHolder_ViewBinding(
      PopupWindowGensetAlarmHistory.HeaderViewHolder target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", MTextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", MTextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", MTextView.class);
  }

  @Override
  public void unbind() {
    PopupWindowGensetAlarmHistory.HeaderViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.dateTV = null;
    target.countTV = null;
  }
}
