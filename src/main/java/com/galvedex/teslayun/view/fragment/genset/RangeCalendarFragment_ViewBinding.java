/*
 * Butter Knife binding for RangeCalendarFragment. The constructor assigns the calendar, the two
 * date fields, the two panels and the month label. It also attaches debounced click listeners on
 * five views, all forwarding to the fragment's onClick. startTimeUV and endTimeUV are both fields
 * and click targets, so each is looked up once and then cast. unbind nulls the fields, detaches
 * the five listeners and throws if called again.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * It implements Unbinder directly and has no base binding, so neither the constructor nor unbind
 * delegates to a superclass.
 */
public class RangeCalendarFragment_ViewBinding implements Unbinder {
  private RangeCalendarFragment target;

  /**
   * These five views are kept so that unbind can remove their listeners; resetBtn, sureBtn and
   * cancelMT are not fields of the fragment.
   */
  private View startTimeUVView;
  private View endTimeUVView;
  private View resetBtnView;
  private View sureBtnView;
  private View cancelMTView;

  public RangeCalendarFragment_ViewBinding(final RangeCalendarFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.startTimeUV, "field 'startTimeUV' and method 'onClick'");
    // castView checks the view found once above against UtilityView; a view of another type throws
    // an error that names the field.
    target.startTimeUV = Utils.castView(view, R.id.startTimeUV, "field 'startTimeUV'", UtilityView.class);
    startTimeUVView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeUV, "field 'endTimeUV' and method 'onClick'");
    target.endTimeUV = Utils.castView(view, R.id.endTimeUV, "field 'endTimeUV'", UtilityView.class);
    endTimeUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.dateMT = Utils.findRequiredViewAsType(source, R.id.dateMT, "field 'dateMT'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'onClick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelMT, "method 'onClick'");
    cancelMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RangeCalendarFragment target = this.target;
    // Clearing target before releasing views makes a repeated unbind throw instead of acting on
    // bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.startTimeUV = null;
    target.endTimeUV = null;
    target.topLL = null;
    target.bottomLL = null;
    target.dateMT = null;

    // The listeners are detached because each one holds a reference to the fragment, which would
    // otherwise stay reachable from the views.
    startTimeUVView.setOnClickListener(null);
    startTimeUVView = null;
    endTimeUVView.setOnClickListener(null);
    endTimeUVView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    cancelMTView.setOnClickListener(null);
    cancelMTView = null;
  }
}
