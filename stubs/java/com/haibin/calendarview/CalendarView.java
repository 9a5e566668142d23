// Stand-in for haibin CalendarView's com.haibin.calendarview.CalendarView (not served): a small working month
// calendar. A week bar over a 6x7 grid of day cells (weeks start on Sunday); a tap selects a day (default mode)
// or the start and then the end of a range (range mode); a horizontal fling or scrollToNext/scrollToPre pages
// months. Days outside setRange, and days the intercept listener refuses, are greyed and can't be selected.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarInterceptListener {
        /** True blocks the day. */
        boolean onCalendarIntercept(Calendar calendar);
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener { void onMonthChange(int year, int month); }

    public interface OnYearChangeListener { void onYearChange(int year); }

    private static final int COLOR_TEXT = 0xFF333333, COLOR_DISABLED = 0xFFCCCCCC, COLOR_OTHER_MONTH = 0xFF999999,
            COLOR_SELECTED = 0xFF3586FF, COLOR_IN_RANGE = 0xFFD6E6FF;

    private final TextView[] cells = new TextView[42];
    private final Calendar today;
    private int showYear, showMonth;
    private boolean rangeMode;
    private boolean onlyCurrentMonth;
    private Calendar selected, rangeStart, rangeEnd;
    private Calendar min = Calendar.of(1971, 1, 1), max = Calendar.of(2055, 12, 31);
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private final GestureDetector flingDetector;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        // XML attributes only reach LinearLayout; none of the library's calendar attributes are
        // read, so colours, sizes and week start stay fixed here.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        showYear = today.getYear();
        showMonth = today.getMonth();
        selected = copy(today);

        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout weekBar = row();
        for (int i = 1; i <= 7; i++) weekBar.addView(cell(weekdays[i], COLOR_OTHER_MONTH));
        addView(weekBar);
        for (int r = 0; r < 6; r++) {
            LinearLayout week = row();
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("", COLOR_TEXT);
                cell.setOnClickListener(v -> onDayClick((Calendar) v.getTag()));
                cells[r * 7 + c] = cell;
                week.addView(cell);
            }
            addView(week);
        }
        // Months change on a fling only, with no swipe animation, unlike the library's pager of
        // month views.
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                if (velocityX < 0) scrollToNext(); else scrollToPre();
                return true;
            }
        });
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        return row;
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density + 0.5f); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        flingDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private static Calendar copy(Calendar c) { return c == null ? null : Calendar.of(c.getYear(), c.getMonth(), c.getDay()); }

    private boolean inRange(Calendar c) { return c.compareTo(min) >= 0 && c.compareTo(max) <= 0; }

    private boolean intercepted(Calendar c) { return interceptListener != null && interceptListener.onCalendarIntercept(c); }

    /** Redraws the month on show, asking the intercept listener again about every day. */
    public void update() { render(); }

    private void render() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (TextView cell : cells) {
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == showYear && day.getMonth() == showMonth);
            day.setCurrentDay(day.equals(today));
            cell.setTag(day);
            boolean hidden = onlyCurrentMonth && !day.isCurrentMonth();
            cell.setText(hidden ? "" : String.valueOf(day.getDay()));
            cell.setEnabled(!hidden);
            boolean isSelected = rangeMode ? day.equals(rangeStart) || day.equals(rangeEnd) : day.equals(selected);
            boolean inSelectedRange = rangeMode && rangeStart != null && rangeEnd != null
                    && day.compareTo(rangeStart) > 0 && day.compareTo(rangeEnd) < 0;
            cell.setSelected(isSelected);
            // Scheme marks are never drawn on a day here, unlike the library's month view, which
            // draws them.
            cell.setBackgroundColor(hidden ? Color.TRANSPARENT : isSelected ? COLOR_SELECTED : inSelectedRange ? COLOR_IN_RANGE : Color.TRANSPARENT);
            cell.setTextColor(isSelected ? Color.WHITE : !inRange(day) || intercepted(day) ? COLOR_DISABLED
                    : day.isCurrentMonth() ? COLOR_TEXT : COLOR_OTHER_MONTH);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClick(Calendar tapped) {
        Calendar day = copy(tapped);
        day.setCurrentMonth(tapped.isCurrentMonth());
        day.setCurrentDay(tapped.isCurrentDay());
        if (!inRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            if (rangeMode && rangeSelectListener != null) rangeSelectListener.onCalendarSelectOutOfRange(day);
            return;
        }
        if (intercepted(day)) {
            if (interceptListener != null) interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (rangeMode) {
            // onSelectOutOfRange is never called here; the library calls it for ranges outside its
            // select-range limits.
            boolean isEnd = rangeStart != null && rangeEnd == null && day.compareTo(rangeStart) >= 0;
            if (isEnd) rangeEnd = day; else { rangeStart = day; rangeEnd = null; }
            render();
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(day, isEnd);
        } else {
            selected = day;
            if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth(), false);
            render();
            if (selectListener != null) selectListener.onCalendarSelect(day, true);
        }
    }

    /** Shows the month; in default mode paging also selects the 1st (today in today's month), as the library does. */
    private void showMonth(int year, int month, boolean selectFirstDay) {
        if (year == showYear && month == showMonth) return;
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        if (selectFirstDay && !rangeMode) {
            Calendar first = year == today.getYear() && month == today.getMonth() ? copy(today) : Calendar.of(year, month, 1);
            if (inRange(first)) {
                selected = first;
                if (selectListener != null) selectListener.onCalendarSelect(copy(first), false);
            }
        }
        render();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(year);
    }

    private void page(int delta) {
        int index = showYear * 12 + showMonth - 1 + delta;
        int year = index / 12, month = index % 12 + 1;
        if (year * 100 + month < min.getYear() * 100 + min.getMonth() || year * 100 + month > max.getYear() * 100 + max.getMonth()) return;
        showMonth(year, month, true);
    }

    public void scrollToNext() { page(1); }
    public void scrollToPre() { page(-1); }
    public void scrollToCurrent() { scrollToCalendar(today.getYear(), today.getMonth(), today.getDay()); }

    /** Shows the day's month and, in default mode, selects the day (reported as not a click). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = Calendar.of(year, month, day);
        if (!inRange(target)) return;
        showMonth(year, month, false);
        if (!rangeMode) {
            selected = target;
            render();
            if (selectListener != null && !intercepted(target)) selectListener.onCalendarSelect(copy(target), false);
        }
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = Calendar.of(minYear, minMonth, minDay);
        max = Calendar.of(maxYear, maxMonth, maxDay);
        render();
    }

    /** Shows the leading and trailing days of the neighbour months too (the default). */
    public void setAllMode() { onlyCurrentMonth = false; render(); }
    public void setOnlyCurrentMode() { onlyCurrentMonth = true; render(); }

    public void setSelectDefaultMode() { rangeMode = false; render(); }
    public void setSelectRangeMode() { rangeMode = true; selected = null; render(); }

    public void clearSelectRange() { rangeStart = null; rangeEnd = null; render(); }

    /** The selected day in default mode, or the range start in range mode. */
    public Calendar getSelectedCalendar() { return copy(rangeMode ? rangeStart : selected); }

    /** Every day from the range start to its end, both included; empty until both are picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) return days;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        for (Calendar d = copy(rangeStart); d.compareTo(rangeEnd) <= 0; ) {
            days.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            d = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonth(); }
    public int getCurDay() { return today.getDay(); }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) { rangeSelectListener = listener; }
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) { interceptListener = listener; render(); }
    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthChangeListener = listener; }
    public void setOnYearChangeListener(OnYearChangeListener listener) { yearChangeListener = listener; }
}
