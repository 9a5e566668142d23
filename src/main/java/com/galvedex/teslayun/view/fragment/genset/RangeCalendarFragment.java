/*
 * Lets the user pick a start and end day for one genset's history, where only days the presenter
 * reports for a month can be tapped. initViewData reads the GensetVO from the arguments, registers
 * the calendar callbacks and requests the days of the current month. onRequestSuccess caches each
 * month's days in dateMap and redraws the calendar, and onCalendarIntercept blocks every day not
 * in that cache. Tapping the start or end field sets which end the next day tap fills, and a tap
 * that would put the start after the end swaps the two. The sure button sends both "yyyy-MM-dd"
 * strings to the host GensetRunTimeActivity, and the reset button sends empty strings.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetRuntimePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.genset.GensetRunTimeActivity;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RangeCalendarFragment extends BaseFragment implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener, RequestListener<List<String>> {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.startTimeUV)
    UtilityView startTimeUV;
    @BindView(R.id.endTimeUV)
    UtilityView endTimeUV;
    @BindView(R.id.topLL)
    LinearLayout topLL;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.dateMT)
    MTextView dateMT;
    private Calendar startTime;
    private Calendar endTime;
    private GensetVO gensetVO;
    /**
     * The host activity, cast in initViewData; the reset and sure buttons call queryHistoryData on
     * it.
     */
    private GensetRunTimeActivity runTimeActivity;
    /**
     * Chooses which end onCalendarSelect fills: true for the start, false for the end.
     */
    private boolean isClickStart;
    /**
     * Keys are "yyyy-MM" months; values are the "yyyy-MM-dd" days the presenter returned for that
     * month.
     */
    private Map<String, List<String>> dateMap = new HashMap<>();
    private GensetRuntimePresenter presenter;
    /**
     * Month the calendar shows, the one asked for when it has not been fetched yet.
     */
    private String currentMonth;

    /**
     * Arguments are required, because initViewData does nothing without them.
     */
    public static RangeCalendarFragment getInstanceFragment(GensetVO gensetVO) {
        RangeCalendarFragment fragment = new RangeCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GensetVO.class.getName(), gensetVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_range;
    }

    @Override
    public void initViewData() {
        if (getArguments() != null) {
            // The cast means the fragment can only be hosted by GensetRunTimeActivity.
            runTimeActivity = (GensetRunTimeActivity) getActivity();
            gensetVO = (GensetVO) getArguments().getSerializable(GensetVO.class.getName());
            mCalendarView.setOnCalendarRangeSelectListener(this);
            mCalendarView.setOnCalendarSelectListener(this);
            mCalendarView.setOnCalendarInterceptListener(this);
            mCalendarView.setOnMonthChangeListener(this::onMonthChange);
            presenter = new GensetRuntimePresenter(getActivity(), gensetVO.getId(), this);
            // The month is zero-padded to two digits, so month 3 gives "yyyy-03" and month 11
            // gives "yyyy-11", which matches the keys of dateMap.
            currentMonth = mCalendarView.getCurYear() + "-" + (mCalendarView.getCurMonth() < 10 ? ("0" + mCalendarView.getCurMonth()) : mCalendarView.getCurMonth());
            startTimeUV.getLineView().setVisibility(View.GONE);
            endTimeUV.getLineView().setVisibility(View.GONE);
            dateMT.setText(currentMonth);
            // The answer arrives in onRequestSuccess, and until then every day is blocked.
            presenter.queryDataMonth(currentMonth);
        }
    }


    @OnClick({R.id.startTimeUV, R.id.endTimeUV, R.id.resetBtn, R.id.sureBtn, R.id.cancelMT})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startTimeUV:
                isClickStart = true;
                bottomLL.setVisibility(View.VISIBLE);
                // Moves the calendar to the current pick so the user sees the selected day before
                // changing it.
                if (startTime != null) {
                    scrollToCalendar(getStartTime());
                }
                break;
            case R.id.endTimeUV:
                isClickStart = false;
                bottomLL.setVisibility(View.VISIBLE);
                if (endTime != null) {
                    scrollToCalendar(getEndTime());
                }
                break;
            case R.id.resetBtn:
                bottomLL.setVisibility(View.GONE);
                // Both ends are cleared, and empty strings are sent for both.
                runTimeActivity.queryHistoryData("", "");
                startTimeUV.setContentHintText(LanguageUtil.getLanguageContent("apphintselect"));
                endTimeUV.setContentHintText(LanguageUtil.getLanguageContent("apphintselect"));
                startTime = null;
                endTime = null;
                break;
            case R.id.sureBtn:
                bottomLL.setVisibility(View.GONE);
                // Both ends are needed; otherwise only a hint toast is shown, and the panel closes
                // in either case.
                if (endTime != null && startTime != null) {
                    runTimeActivity.queryHistoryData(getStartTime(), getEndTime());
                } else {
                    Toaster.showLong(LanguageUtil.getLanguageContent("apphintselect"));
                }
                break;
            case R.id.cancelMT:
                bottomLL.setVisibility(View.GONE);
                break;
        }
    }

    public String getStartTime() {
        return getSelectData(startTime);
    }

    public String getEndTime() {
        return getSelectData(endTime);
    }

    public String getSelectData(Calendar time) {
        return getCalendarString(time);
    }

    /**
     * Month and day are zero-padded, so month 3 and day 7 give "yyyy-03-07", the same form as the
     * strings in dateMap.
     */
    private String getCalendarString(Calendar calendar1) {
        return calendar1.getYear() + "-" +
                (calendar1.getMonth() < 10 ? "0" + calendar1.getMonth() : calendar1.getMonth()) + "-" +
                (calendar1.getDay() < 10 ? "0" + calendar1.getDay() : calendar1.getDay());
    }

    private String getCalendarYM(Calendar calendar1) {
        return calendar1.getYear() + "-" +
                (calendar1.getMonth() < 10 ? "0" + calendar1.getMonth() : calendar1.getMonth());
    }

    /**
     * Expects the "yyyy-MM-dd" form from getCalendarString. A null or empty string does nothing.
     */
    public void scrollToCalendar(String date) {
        if (!StringUtils.isEmpty(date)) {
            String[] temp = date.split("-");
            int year = Integer.parseInt(temp[0]);
            int moth = Integer.parseInt(temp[1]);
            int day = Integer.parseInt(temp[2]);
            mCalendarView.scrollToCalendar(year, moth, day);
        }
    }


    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only user taps change the range; selections made in code are ignored.
        if (isClick) {
            if (isClickStart) {
                startTime = calendar;
                // Any positive compareTo result means the start is later, so the ends are swapped.
                if (endTime != null && startTime.compareTo(endTime) > 0) {
                    Calendar tempTime = endTime;
                    endTime = startTime;
                    startTime = tempTime;
                    endTimeUV.setContentText(getEndTime());
                }
                startTimeUV.setContentText(getStartTime());
            } else {
                endTime = calendar;
                // For example, with the start on the 10th, tapping the 5th as the end makes the
                // 10th the end and the 5th the start, and both fields are refreshed.
                if (startTime != null && startTime.compareTo(endTime) > 0) {
                    endTime = startTime;
                    startTime = calendar;
                    startTimeUV.setContentText(getStartTime());
                }
                endTimeUV.setContentText(getEndTime());
            }
            // The panel closes after each pick, so choosing the other end needs another tap on its
            // field.
            bottomLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // A year of 0 is ignored.
        if (year != 0) {
            currentMonth = year + "-" + (month < 10 ? "0" + month : month);
            dateMT.setText(currentMonth);
            // Each month with days is fetched once; cached months reuse their stored days.
            if (dateMap.get(currentMonth) == null) {
                presenter.queryDataMonth(currentMonth);
            }
        }

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Returning true blocks the day. Days of months not yet cached stay blocked until
     * onRequestSuccess stores them and calls update.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        String date = getCalendarString(calendar);
        List<String> list = dateMap.get(getCalendarYM(calendar));
        return list == null || !list.contains(date);
    }

    @Override
    public void onRequestSuccess(List<String> response) {
        // The days are stored under their own month ("yyyy-MM" of "yyyy-MM-dd"), which may no
        // longer be the one shown. A month without days stays unstored and is asked again.
        if (response != null && !response.isEmpty()) {
            // substring(0, 7) of "yyyy-MM-dd" gives the "yyyy-MM" key.
            dateMap.put(response.get(0).substring(0, 7), response);
        }
        // Redrawing runs onCalendarIntercept again, so the newly stored days become tappable.
        mCalendarView.update();
    }

    @Override
    public void onRequestFailure(String errorMessage) {

    }

    @Override
    public void onRequestCancel() {

    }
}
