/*
 * Hosts a month calendar whose selectable days run from a fixed start to the last day of the
 * current month. It keeps the currently selected day and reports each selection or month change to
 * an optional OnSelectListener, with a flag saying whether a tap caused it. Callers read that day
 * as text through getSelectData or getPaddedSelectData.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.fragment.BaseFragment;

public class HistoryCalendarFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.monthTV)
    TextView monthTV;

    /**
     * Current selection, set by onCalendarSelect and onMonthChange. The getters need initViewData
     * to have run first, or this is null.
     */
    private Calendar calendar;

    @Override
    public int viewResID() {
        return R.layout.fragment_simple;
    }

    @Override
    public void initViewData() {


        mCalendarView.setOnMonthChangeListener(this);
        //单日期选择
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setAllMode();

        //只在范围内可以选择
        java.util.Calendar c1 = java.util.Calendar.getInstance();
        int currentYear = c1.get(java.util.Calendar.YEAR);
        int currentMonth = c1.get(java.util.Calendar.MONTH) + 1;
        // Rolling into the next month and setting day 0 lands on the last day of the current
        // month, so in a 30-day month currentDay becomes 30.
        c1.add(java.util.Calendar.MONTH, 1);
        c1.set(java.util.Calendar.DATE, 0);
        int currentDay = c1.get(java.util.Calendar.DATE);
        mCalendarView.setRange(2014, 1, 1, currentYear, currentMonth, currentDay);


        // The listener must be set before initViewData to hear this first, non-click report.
        calendar = mCalendarView.getSelectedCalendar();
        if (selectListener != null) {
            selectListener.onCalendarSelect(false);
        }
    }

    private OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Month and day are not zero-padded, e.g. 2024-3-5; getPaddedSelectData pads them to 2024-03-05.
     */
    public String getSelectData() {
        return calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
    }

    public String getPaddedSelectData() {
        // Single-digit parts get a leading zero, so month 3 becomes "03" while 12 stays "12".
        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
        return calendar.getYear() + "-" + month + "-" + day;
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        this.calendar = calendar;
        if (selectListener != null) {
            // Passes the library's click flag straight through, so the listener can tell taps from
            // selections made by the calendar itself.
            if (isClick) {
                selectListener.onCalendarSelect(true);
            } else {
                selectListener.onCalendarSelect(false);
            }
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        if (mCalendarView != null) {
            // Paging to another month re-reads the selected day and reports it as a non-click
            // change.
            calendar = mCalendarView.getSelectedCalendar();
            if (selectListener != null) {
                selectListener.onCalendarSelect(false);
            }
        }
        // The month label is not zero-padded, so month 3 shows as "-3".
        monthTV.setText(String.format("%d-%d", year, month));
    }

    @Override
    public void onYearChange(int year) {
    }


    public interface OnSelectListener {
        void onCalendarSelect(boolean isClick);
    }

}
