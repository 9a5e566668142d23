/*
 * Looks up the required calendar view and month label in the inflated layout, assigns them to a
 * HistoryCalendarFragment with their expected types, and clears both references again on unbind.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.galvedex.teslayun.R;

public class HistoryCalendarFragment_ViewBinding implements Unbinder {
  private HistoryCalendarFragment target;

  public HistoryCalendarFragment_ViewBinding(HistoryCalendarFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has the wrong type, naming the field in
    // the message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.monthTV = Utils.findRequiredViewAsType(source, R.id.monthTV, "field 'monthTV'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryCalendarFragment target = this.target;
    // Target is cleared on the first unbind, so calling unbind again throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.monthTV = null;
  }
}
