/*
 * Shows a genset's recorded parameter history as a scrollable list of line charts, one for each
 * selected parameter code that returned data. The genset arrives as a serialized intent extra, and
 * initViewData sends a first period query for today. Later queries come from the date and hour
 * tabs in the bottom panel, the time-point picker, the mode popup, or a new parameter selection
 * returned by the choice screen. Each query goes through GensetAlarmStatPresenter, which is given
 * this activity as its RequestListener. setChartData turns the returned map into chart data and
 * fills historyList in the same order, so a chart's adapter position indexes its raw records.
 * timeType decides whether reloads use the startTime/endTime range or the single queryTime.
 */
package com.galvedex.teslayun.view.activity.real;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.RealTimeHistoryVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetAlarmStatPresenter;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.presenter.real.RealTimeTypePresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.fragment.real.HistoryCalendarFragment;
import com.galvedex.teslayun.view.fragment.real.HistoryTimeFragment;
import com.galvedex.teslayun.view.widget.AlarmHistoryMarkerView;
import com.galvedex.teslayun.view.widget.BottomListPopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The listener's result maps each parameter code id, as a string, to that code's history records.
 */
public class RealTimeHistoryAlarmActivity extends BaseToolbarActivity implements RequestListener<LinkedHashMap<String, List<RealTimeHistoryVO>>> {

    /**
     * Twenty line colours, given out in turn to the charts that have data and reused from the
     * start after the twentieth, so the 21st chart gets the colour at index 0.
     */
    public static final int[] MARK_COLORS = {Color.parseColor("#42668A"), Color.parseColor("#3ED9E7"),
            Color.parseColor("#ffd700"), Color.parseColor("#adff2f"), Color.parseColor("#ff00ff"),
            Color.parseColor("#866FA6"), Color.parseColor("#1E90FF"), Color.parseColor("#6A5ACD"),
            Color.parseColor("#8B0000"), Color.parseColor("#808080"), Color.parseColor("#ff69b4"),
            Color.parseColor("#ff8c00"), Color.parseColor("#3CAAB3"), Color.parseColor("#D09BF2"),
            Color.parseColor("#0000FF"), Color.parseColor("#1D5EA1"), Color.parseColor("#ff4500"),
            Color.parseColor("#008000"), Color.parseColor("#00fa9a"), Color.parseColor("#4b0082")};

    private RealTimePresenter realTimePresenter;
    @BindView(R.id.relativeLayout)
    RelativeLayout rootLL;

    private BaseQuickAdapter<LineData, BaseViewHolder> adapter;
    /**
     * Period bounds in the form "yyyy-MM-dd " plus the hour text from HistoryTimeFragment. They
     * are kept so that switching back to period mode or changing parameters can repeat the last
     * range.
     */
    private String startTime;
    private String endTime;
    private GensetAlarmStatPresenter gensetAlarmStatPresenter;
    private GensetVO gensetVO;
    private GensetServerPresenter serverPresenter;
    private BottomListPopupView popupView;
    private User user;
    @BindView(R.id.typeTV)
    TextView typeTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.infoTV)
    TextView infoTV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HistoryCalendarFragment calendarFragment;
    private HistoryTimeFragment historyTimeFragment;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.dataTV)
    TextView dataTV;

    private int maxY = 100;
    private int minY = 0;
    private boolean isThemeBlack = false;
    /**
     * Holds one record list for each chart, in adapter order. The x-axis formatter reads labels
     * from it by adapter position, so it must be rebuilt together with the adapter data.
     */
    List<List<RealTimeHistoryVO>> historyList = new ArrayList<>();
    /**
     * Set to 0 for period mode and 1 for time-point mode, matching the popup positions in
     * showAddPop.
     */
    private int timeType = 0;
    /**
     * Point-in-time query value in DateUtils.ymdhmsFormat. It starts as the time at which the
     * screen was set up and changes only when a time is picked.
     */
    private String queryTime;
    @BindView(R.id.choiceTimeIV)
    ImageView choiceTimeIV;
    @BindView(R.id.contentRL)
    RelativeLayout contentRL;
    @BindView(R.id.noDataTV)
    TextView noDataTV;

    public RealTimeHistoryAlarmActivity() {
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the cost status is checked again each time the user returns to
        // this screen.
        super.onResume();
        checkCostStatus();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenters, the logged-in user and the genset are assigned before the base onCreate
        // runs, because initViewData reads user and gensetVO without null checks. A missing
        // GensetVO extra would fail at the next line.
        serverPresenter = new GensetServerPresenter(this);
        realTimePresenter=new RealTimePresenter(this);
        user = UserDBHelper.getInstance().queryLoginUser();
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());

        RealTimeTypePresenter realTimeTypePresenter = new RealTimeTypePresenter(this);
        // Requests the parameter type list for this controller brand, model and genset. Its result
        // is not handled in this class.
        realTimeTypePresenter.getRealTimeVOList(gensetVO.getControlBrand(), gensetVO.getControlModel(), gensetVO.getId());

        // This activity is passed in as the RequestListener, so history results arrive in
        // onRequestSuccess and onRequestFailure.
        gensetAlarmStatPresenter = new GensetAlarmStatPresenter(this, this);
        super.onCreate(savedInstanceState);
    }

    private void checkCostStatus(){
        // Both fields can be null only if this runs before onCreate has assigned them; the guard
        // skips the call in that case.
        if(realTimePresenter!=null && gensetVO!=null){
            realTimePresenter.checkCostStatus(gensetVO.getHostId());
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).init();
    }


    @Override
    public String setTitleName() {
        return "历史数据";
    }

    @Override
    public void initViewData() {
        addIV.setImageResource(R.drawable.icon_tianjia_x);
        // The "black" style swaps in dark-theme assets and makes the toolbar and content area
        // transparent over the background image. It also records isThemeBlack, which setChartData
        // later uses to pick the highlight line colour.
        if ("black".equals(user.getStyleCode())) {
            leftIV.setImageResource(R.drawable.real_btn_back);
            choiceTimeIV.setImageResource(R.drawable.arrow_down_blue_light);
            rootLL.setBackgroundResource(R.drawable.real_bj);
            toolbar.setBackgroundResource(android.R.color.transparent);
            contentRL.setBackgroundResource(android.R.color.transparent);
            titleTV.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
            isThemeBlack = true;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addIV.setVisibility(View.VISIBLE);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = formatter.format(date);
        // The default range runs from hour 0 to the hour after the current one. If getHour returns
        // 14, the labels read "0-15h".
        int h = DateUtils.getHour(date) + 1;
        infoTV.setText( today + " " + 0 + "- " + h + "h");
        timeTV.setText(0 + "-" + h + "h");

        // One line chart per selected parameter
        adapter = new BaseQuickAdapter<LineData, BaseViewHolder>(R.layout.list_item_linechart) {
            @Override
            protected void convert(BaseViewHolder helper, LineData item) {
                LineChart lineChart = helper.getView(R.id.chart);
                int position = helper.getLayoutPosition();
                setLineChartAxis(lineChart, position);

                lineChart.setData(item);
            }
        };

        recyclerView.setAdapter(adapter);

        calendarFragment = new HistoryCalendarFragment();

        historyTimeFragment = new HistoryTimeFragment();

        // The flag passed to the listener makes a date pick move straight to the hour tab.
        calendarFragment.setOnSelectListener(is -> {
            dataTV.setText(calendarFragment.getSelectData());
            if (is) {
                selectTimeFragment();
            }
        });

        historyTimeFragment.setOnSelectListener(() -> {
            timeTV.setText(historyTimeFragment.startTime + "h-" + historyTimeFragment.endTime + "h");
        });

        // Both fragments share frameLayout. The hour fragment is added with the hide flag set, so
        // the calendar tab shows first.
        FragmentUtils.add(getSupportFragmentManager(), calendarFragment, R.id.frameLayout);
        FragmentUtils.add(getSupportFragmentManager(), historyTimeFragment, R.id.frameLayout, true);

        // The first query covers today with the hour fragment's default start and end, and runs in
        // period mode because queryTime is passed as null.
        startTime = today + " " + historyTimeFragment.getStartTime();
        endTime = today + " " + historyTimeFragment.getEndTime();
        queryTime = TimeUtils.getNowString(DateUtils.ymdhmsFormat);
        getData(startTime, endTime, null);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the bottom panel. Returning false leaves the event
                // to the RecyclerView, so scrolling still works.
                bottomLL.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Exactly one mode is sent: period queries pass a null queryTime, and point queries pass null
     * start and end times.
     */
    private void getData(String startTime, String endTime, String queryTime) {
        gensetAlarmStatPresenter.getHistoryAlarm(gensetVO.getId(),
                startTime, endTime, queryTime, gensetVO.getCodeIds(), gensetVO.getControlBrand());
    }

    @OnClick({R.id.titleLL,R.id.relativeLayout, R.id.typeLL, R.id.dataTV, R.id.timeTV, R.id.yesTV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dataTV:
                selectCalendarFragment();
                break;
            case R.id.timeTV:
                selectTimeFragment();
                break;
            case R.id.yesTV:
                // Each hour value stays -1 until it is chosen, so a query needs both ends of the
                // range.
                if (historyTimeFragment.startTime == -1 || historyTimeFragment.endTime == -1) {
                    Toaster.showShort(LanguageUtil.getLanguageContent("unitchoosetime"));
                    return;
                }
                // getPaddedSelectData gives the date as used in the query, while getSelectData fills
                // the tab label.
                startTime = calendarFragment.getPaddedSelectData() + " " + historyTimeFragment.getStartTime();
                endTime = calendarFragment.getPaddedSelectData() + " " + historyTimeFragment.getEndTime();
                getData(startTime, endTime, null);
                bottomLL.setVisibility(View.GONE);
                break;
            case R.id.typeLL:
                bottomLL.setVisibility(View.GONE);
                showAddPop();
                break;
            case R.id.relativeLayout:
                // Tapping the background only closes an open bottom panel and does nothing else.
                if (bottomLL.getVisibility() == View.VISIBLE) {
                    bottomLL.setVisibility(View.GONE);
                }

                break;
            case R.id.titleLL:
                // In period mode the title toggles the date and hour panel, and always opens it on
                // the calendar tab. In point mode it opens the date-time picker instead.
                if (timeType == 0) {
                    if (bottomLL.getVisibility() == View.VISIBLE) {
                        bottomLL.setVisibility(View.GONE);
                    } else {
                        selectCalendarFragment();
                        bottomLL.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectTime();
                }

                break;
            default:
                break;
        }
    }

    private void showAddPop() {

        // Item order matters: position 0 selects period mode and position 1 selects point mode in
        // onSelect.
        final String[] data = new String[]{
                LanguageUtil.getLanguageContent("unitsystemtimeperiod","按时间段查看"),
                LanguageUtil.getLanguageContent("unitsystemtimepoint","按时间点查看"),
        };
        popupView = new BottomListPopupView(this)
                .bindItemLayout(R.layout.item_pop_bottom)
                .setStringData("", data, null)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        popupView.dismiss();
                        // Switching mode reloads at once with the stored values for that mode, so
                        // point mode first shows the time at which the screen opened.
                        timeType = position;
                        typeTV.setText(data[position]);
                        if (position == 0) {
                            getData(startTime, endTime, null);
                        } else {
                            getData(null, null, queryTime);
                        }

                    }
                });

        new XPopup.Builder(this)
                .popupType(PopupType.Bottom)
                .asCustom(popupView)
                .show();
    }

    private void selectTime() {
        // A picked time is stored in queryTime and queried right away without changing timeType.
        // This method is reached only from the title while point mode is active.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//choice date callback
                queryTime = TimeUtils.date2String(date, DateUtils.ymdhmsFormat);
                gensetAlarmStatPresenter.getHistoryAlarm(gensetVO.getId(),
                        null, null, queryTime, gensetVO.getCodeIds(), gensetVO.getControlBrand());
            }
        });

        // All six fields are shown, from year down to second, to match the ymdhms query format.
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});

        Calendar calendar = Calendar.getInstance();
        // The null start leaves the lower bound to the picker's default, and the upper bound is
        // the current moment, so future times cannot be picked. The picker also opens at now.
        timePickerBuilder.setRangDate(null, calendar);
        timePickerBuilder.setDate(Calendar.getInstance());
        TimePickerView timePickerView = timePickerBuilder.build();
        timePickerView.show();//perform popwindow display.
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void selectCalendarFragment() {
        // The chosen tab gets black text and the underline, while the other tab is greyed.
        dataTV.setTextColor(getResources().getColor(R.color.black));
        timeTV.setTextColor(getResources().getColor(R.color.gray_dark));

        dataTV.setBackgroundResource(R.drawable.underline_bg);
        timeTV.setBackgroundResource(R.color.gray_background);

        FragmentUtils.showHide(calendarFragment, historyTimeFragment);
    }


    private void selectTimeFragment() {
        timeTV.setTextColor(getResources().getColor(R.color.black));
        dataTV.setTextColor(getResources().getColor(R.color.gray_dark));

        dataTV.setBackgroundResource(R.color.gray_background);
        timeTV.setBackgroundResource(R.drawable.underline_bg);

        FragmentUtils.showHide(historyTimeFragment, calendarFragment);
    }


    private void setLineChartAxis(LineChart lineChart, int position) {
        int color = ContextCompat.getColor(this, R.color.gray_dark);

        // Drag is enabled and pinch zoom is off, which lets a long series be panned along the
        // x-axis.
        lineChart.setDragEnabled(true);//enable drag.
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText(LanguageUtil.getLanguageContent("nodata","还没有数据哦"));
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setTextColor(Color.WHITE);

        // A new marker is made for each bound chart and given its position, so a highlight shows
        // data from the right series.
        AlarmHistoryMarkerView historyMarkerView = new AlarmHistoryMarkerView(this);

        historyMarkerView.setPosition(position);
        historyMarkerView.setChartView(lineChart);
        lineChart.setMarker(historyMarkerView);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(color);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(10f);
        xAxis.setGranularityEnabled(true);
        // Entry x values are record indexes, so a granularity of 2 keeps labels at least two
        // records apart.
        xAxis.setGranularity(2f);
        xAxis.enableGridDashedLine(5, 5, 0);
        xAxis.setLabelCount(5, false);
        xAxis.removeAllLimitLines();
        // Maps an x index to that record's liveTime. For example, value 3.0 on the chart at
        // position 1 shows historyList.get(1).get(3).getLiveTime(). An index outside the list
        // returns a null label and turns off granularity on that axis.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    return historyList.get(position).get((int) value).getLiveTime();
                } catch (IndexOutOfBoundsException exception) {
                    axis.setGranularityEnabled(false);
                    return null;
                }

            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setLabelCount(10);
        leftAxis.setDrawLabels(true);
        leftAxis.setGridColor(color);
        // Value labels may step by as little as 0.1, so small readings still get distinct ticks.
        leftAxis.setGranularity(0.1f);
        leftAxis.enableGridDashedLine(5, 5, 0);

        // The right axis is kept but drawn with no grid, labels, zero line or visible axis line,
        // so only the left scale shows.
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setAxisLineColor(Color.TRANSPARENT);
        rightAxis.enableGridDashedLine(5, 5, 0);
    }

    private void setChartData(LinkedHashMap<String, List<RealTimeHistoryVO>> listLinkedHashMap) {
        ArrayList<LineData> list = new ArrayList<>();
        // historyList is cleared first so it never holds records from an earlier query. Null input
        // or unset codes give an empty chart list.
        historyList.clear();
        if (listLinkedHashMap == null || gensetVO.getCodeIds() == null) {
            adapter.setNewData(list);
            return;
        }
        String[] controlCodeIds;
        // Codes are read from the comma list in reverse. For codeIds "5,9,12" the charts appear in
        // the order 12, 9, 5.
        if (gensetVO.getCodeIds().contains(",")) {
            controlCodeIds = gensetVO.getCodeIds().split(",");
            Collections.reverse(Arrays.asList(controlCodeIds));
        } else {
            controlCodeIds = new String[] {gensetVO.getCodeIds()};
        }
        int index = 0;
        for (String controlCodeId : controlCodeIds) {
            // A code missing from the map, or one with no records, is skipped and gets neither a
            // chart nor a historyList entry. Positions therefore stay matched between the two
            // lists.
            List<RealTimeHistoryVO> realTimeHistoryVOList = listLinkedHashMap.get(controlCodeId);
            ArrayList<Entry> values = new ArrayList<>();
            int liveId = 0;
            if (realTimeHistoryVOList != null && !realTimeHistoryVOList.isEmpty()) {
                // The map's own list is reversed in place before it is stored, so historyList and
                // the chart entries use the same order.
                Collections.reverse(realTimeHistoryVOList);
                historyList.add(realTimeHistoryVOList);
                for (int i = 0; i < realTimeHistoryVOList.size(); i++) {
                    RealTimeHistoryVO realTimeHistoryVO = realTimeHistoryVOList.get(i);
                    // The x value is the record's index in the list. The record itself is attached
                    // as entry data, and the marker can read it from there.
                    Entry entry = new Entry(i, realTimeHistoryVO.getLiveValue(), realTimeHistoryVO.getControCodeId());
                    entry.setData(realTimeHistoryVO);
                    values.add(entry);
                    // After the loop, liveId holds the last record's code id. It is used only to
                    // look up the display name of the data set.
                    liveId = realTimeHistoryVO.getControCodeId();
                }
            } else {
                continue;
            }
            LineDataSet lineDataSet;
            // The legend label comes from the local RealTime table, and is empty when no row
            // matches.
            RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueTypeById((long) liveId);
            if (realTime != null) {
                lineDataSet = new LineDataSet(values, realTime.getViewName());
            } else {
                lineDataSet = new LineDataSet(values, "");
            }
            lineDataSet.setLineWidth(2f);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setCubicIntensity(0.2f);

            // index counts only the charts that were built. With codes 12, 9, 5 where code 9 has
            // no data, code 12 gets colour 0 and code 5 gets colour 1.
            int color = MARK_COLORS[index % MARK_COLORS.length];
            lineDataSet.setDrawCircles(false);
            lineDataSet.setCircleColor(color);
            lineDataSet.setCircleHoleColor(color);
            lineDataSet.setCircleRadius(1f);

            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setDrawHighlightIndicators(true);
            // The highlight line is white on the dark theme and black otherwise, so it stays
            // visible on each background.
            if (isThemeBlack) {
                lineDataSet.setHighLightColor(Color.WHITE);
            } else {
                lineDataSet.setHighLightColor(Color.BLACK);
            }
            lineDataSet.setHighlightLineWidth(2f);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);

            lineDataSet.setColor(color);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData lineData = new LineData(dataSets);
            // Point value labels are turned off. Readings are shown through the axis and the
            // marker instead.
            lineData.setDrawValues(false);
            list.add(lineData);
            index++;
        }
        adapter.setNewData(list);

    }

    @OnClick(R.id.addParmIV)
    void clickAddParmIV() {
        // The choice screen gets the genset so it can show the current selection. Its result is
        // handled in onActivityResult.
        Intent intent = new Intent(this, RealTimeAlarmChoiceParmActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        startActivityForResult(intent, RequestCodeConstant.REAL_TIME_ALARM_STAT_CHOICE_PARM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is checked against REAL_TIME_ALARM_STAT_CHOICE_PARM; data is then read
        // without a null check, so the choice screen must return an intent with genset_code_ids.
        if (resultCode == RequestCodeConstant.REAL_TIME_ALARM_STAT_CHOICE_PARM) {

            // Stores the new comma-separated code list, which setChartData splits, and then
            // reloads in the current mode so the charts match the new selection.
            gensetVO.setCodeIds(data.getStringExtra("genset_code_ids"));
            if (timeType == 0) {
                getData(startTime, endTime, null);
            } else {
                getData(null, null, queryTime);
            }
        }
    }

    @Override
    public void onRequestSuccess(LinkedHashMap<String, List<RealTimeHistoryVO>> realTimeHistoryVOList) {
        // A null or empty map shows the no-data text. setChartData still runs, so any old charts
        // are cleared.
        if (realTimeHistoryVOList == null || realTimeHistoryVOList.size() == 0){
            noDataTV.setVisibility(View.VISIBLE);
        }else {
            noDataTV.setVisibility(View.GONE);
        }
        setChartData(realTimeHistoryVOList);
        if (timeType == 0) {
            // In period mode the info line shows the padded date and the raw hour numbers from
            // HistoryTimeFragment. In point mode it shows the queried time.
            infoTV.setText(calendarFragment.getPaddedSelectData() + " " + historyTimeFragment.startTime + "-" + historyTimeFragment.endTime + " h");
        } else {
            infoTV.setText(queryTime);
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        // Only a failure message equal to the localized service-not-open text opens the service
        // dialog, with type "0" for this genset. Any other failure leaves the screen as it was and
        // shows no message.
        if (LanguageUtil.getLanguageContent("appcontactadminopenservicev5.1").equals(msg)) {
            serverPresenter.showOpenDialog("0", gensetVO.getId());
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_real_time_alarm_history;
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitrecord";
    }

}
