/*
 * Bottom calendar sheet that lets the user tap one day and returns it as zero-padded
 * year-month-day text. It registers itself for the calendar's selection, intercept, range and
 * month callbacks, but only tap selection, month change and interception have any effect. Days
 * later than the current moment are intercepted, so they cannot be chosen. A click on an allowed
 * day reports the date to the listener and closes the sheet. scrollToCalendar lets the caller open
 * the sheet on a given date, parsing the same text format the sheet produces.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BottomPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 日期选择框
 */
public class PopupDateSelect extends BottomPopupView implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener {

    CalendarView mCalendarView;
    MTextView dateMT;
    MTextView cancelMT;

    /**
     * Month shown in the header: the year, a dash and a two-digit month, so month 4 appears as
     * "04".
     */
    private String currentMonth;

    private OnSelectListener selectListener;

    public PopupDateSelect(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCalendarView=findViewById(R.id.calendarView);
        dateMT=findViewById(R.id.dateMT);
        cancelMT=findViewById(R.id.cancelMT);
        // The range, year and out-of-range callbacks registered here are left empty.
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(this::onMonthChange);
        cancelMT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * 日期点击事件
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only a selection flagged as a click reports the date and closes the sheet; any other
        // selection is ignored.
        if (isClick){
            if (selectListener!=null){
                selectListener.onSelect(getSelectData(calendar));
            }
            dismiss();
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // A zero year is skipped, so the header keeps its previous text. Months below 10 get a
        // leading zero.
        if (year!=0){
            currentMonth=year+"-"+(month<10?"0"+month:month);
            dateMT.setText(currentMonth);
        }
    }

    public void scrollToCalendar(String date){
        // Expects the year-month-day text that getCalendarString builds; an empty string leaves
        // the calendar where it is. All three dash-separated parts must be numeric, and the month
        // goes back exactly as getCalendarString wrote it.
        if (!StringUtils.isEmpty(date)){
            String[] split = date.split("-");
            int year=Integer.parseInt(split[0]);
            int month=Integer.parseInt(split[1]);
            int day=Integer.parseInt(split[2]);
            mCalendarView.scrollToCalendar(year,month,day);
        }
    }

    /**
     *  获取选择的字符串数据
     */
    public String getSelectData(Calendar calendar){
       return getCalendarString(calendar);
    }

    /**
     * Month and day below 10 get a leading zero, so 3 and 12 become "03" and "12"; the year is
     * written as it is.
     */
    private String getCalendarString(Calendar calendar){
        return calendar.getYear()+"-"+(calendar.getMonth()<10?"0"+calendar.getMonth():calendar.getMonth())+"-"+(calendar.getDay()<10?"0"+calendar.getDay():calendar.getDay());
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // A null day is never blocked. Any other day returns true, and is blocked, when its time
        // in milliseconds is later than the current moment, so future days cannot be picked.
        if(calendar==null){
            return false;
        }
        //拦截当前日期之后的日期
        return calendar.getTimeInMillis()>java.util.Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * Receives the chosen day as text from getCalendarString.
     */
    public interface OnSelectListener {
        void onSelect(String date);
    }

    public PopupDateSelect setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_date;
    }
}
