/*
 * Shows the related parameter statistics for one real-time alarm of a genset as stacked line
 * curves around the alarm's happen or clear time. Startup loads the genset detail, and its success
 * callback requests statistics for the happen time; the stats callback caches the result per time
 * type and draws the chart. The time picker switches timeType and either redraws from the matching
 * cache or asks the server again. Returning from the parameter chooser replaces the genset's code
 * ids, drops both caches and refetches. Each curve gets its own horizontal band on a fixed 0 to
 * 100 Y axis, and the point at the alarm time is marked with a red vertical line.
 */
package com.galvedex.teslayun.view.activity.real;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.AlarmVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetAlarmStatVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetAlarmStatPresenter;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.AlarmDetailStatMarkerView;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监控的告警详情界面
 */
public class RealTimeAlarmStatDetailActivity extends BaseToolbarActivity implements GensetDetailPresenter.IGetGensetDetail,GensetAlarmStatPresenter.IGetGensetAlarmStat {

    @BindView(R.id.rootLL)
    LinearLayout rootLL;
    @BindView(R.id.addParmIV)
    ImageView addParmIV;
    @BindView(R.id.choiceTimeTV)
    TextView choiceTimeTV;
    @BindView(R.id.choiceTimeIV)
    ImageView choiceTimeIV;
    @BindView(R.id.tapView)
    View tapView;
    @BindView(R.id.happenTV)
    TextView happenTV;
    @BindView(R.id.clearTV)
    TextView clearTV;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.infoTV)
    TextView infoTV;
    @BindView(R.id.contentRL)
    RelativeLayout contentRL;

    private GensetDetailPresenter gensetDetailPresenter;
    private GensetAlarmStatPresenter gensetAlarmStatPresenter;

    /**
     * Per-time-type caches of the last statistics response; null or empty means the next switch to
     * that time type goes to the server.
     */
    private List<GensetAlarmStatVO> happenAlarmStatVOList;
    private List<GensetAlarmStatVO> clearAlarmStatVOList;

    private User user;//登录用户
    private GensetVO gensetVO;
    private AlarmVO alarmVO;
    //X轴数据维度，选择发生时间、消除时间；时间的轴查询统计数据的时候需要这个时间做参数
    private int timeType;//0:发生时间，1:消除时间

    //y轴数据最大值
    private int maxY = 100;
    //y轴数据的最小值
    private int minY = 0;

    /**
     * List actually drawn by setChartData; it is refilled from a cache or a response, never
     * aliased to them, so clearing it leaves the caches intact.
     */
    private List<GensetAlarmStatVO> gensetAlarmStatVOList = new ArrayList<>();
    /**
     * Set only in initViewData for the black style and read in setChartData to pick a white rather
     * than black highlight line.
     */
    private boolean isThemeBlack = false;

    //告警关联统计曲线的颜色，循环使用
    public static final int[] MARK_COLORS = {Color.parseColor("#42668A"),Color.parseColor("#3ED9E7"),Color.parseColor("#ffd700"),Color.parseColor("#adff2f"),
                                Color.parseColor("#ff00ff"),Color.parseColor("#866FA6"),Color.parseColor("#1E90FF"),Color.parseColor("#6A5ACD"),
                                Color.parseColor("#8B0000"),Color.parseColor("#808080"),Color.parseColor("#ff69b4"),Color.parseColor("#ff8c00"),
                                Color.parseColor("#3CAAB3"),Color.parseColor("#D09BF2"),Color.parseColor("#0000FF"),Color.parseColor("#1D5EA1"),
                                Color.parseColor("#ff4500"),Color.parseColor("#008000"),Color.parseColor("#00fa9a"),Color.parseColor("#4b0082")};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // user, gensetVO, alarmVO and both presenters are assigned before super.onCreate because
        // the overrides below read them, for example setTitleName reads alarmVO and initViewData
        // reads user.
        user = UserDBHelper.getInstance().queryLoginUser();
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        alarmVO = (AlarmVO) getIntent().getSerializableExtra(AlarmVO.class.getName());

        gensetDetailPresenter = new GensetDetailPresenter(this, this);
        gensetAlarmStatPresenter = new GensetAlarmStatPresenter(this,this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_real_time_alarm_detail;
    }

    @Override
    public String setTitleName() {
        // Prefers the real-time item's view name and falls back to its plain name when the view
        // name is blank.
        if(StringUtils.isNotBlank(alarmVO.getRealTime().getViewName())){
            return alarmVO.getRealTime().getViewName();
        }
        return alarmVO.getRealTime().getName();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public void initViewData() {

        // Only the exact style code "black" switches to the dark look; any other value, including
        // null, keeps the layout defaults.
        if("black".equals(user.getStyleCode())){//（判断登录用户主题颜色，进入不同的主题界面）黑色主题
            leftIV.setImageResource(R.drawable.real_btn_back);
            choiceTimeIV.setImageResource(R.drawable.arrow_down_blue_light);
            rootLL.setBackgroundResource(R.drawable.real_bj);

            toolbar.setBackgroundResource(android.R.color.transparent);
            contentRL.setBackgroundResource(android.R.color.transparent);
            titleTV.setTextColor(ContextCompat.getColor(this,R.color.gray_dark));
            choiceTimeTV.setTextColor(ContextCompat.getColor(this,R.color.blue_light));

            isThemeBlack = true;
        }

        addIV.setVisibility(View.VISIBLE);
        addIV.setImageResource(R.drawable.icon_tianjia_x);
        // Type 1 alarms hide the time arrow and mark the time label unclickable, leaving the chart
        // on the happen time.
        if(alarmVO.getType() == 1){
            choiceTimeIV.setVisibility(View.GONE);
            choiceTimeTV.setClickable(false);
        }
        setLineChartAxis();

        // Charting waits for the genset detail: its success callback issues the first statistics
        // request.
        gensetDetailPresenter.getGensetLastInfoById(gensetVO.getId());
    }

    /* 设置折线图X轴、Y轴样式 */
    private void setLineChartAxis(){
        int colorDark = ContextCompat.getColor(this, R.color.gray_dark);//分割线颜色
        lineChart.setDragEnabled(true);
        lineChart.setScaleYEnabled(true);
        lineChart.setScaleXEnabled(true);

        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText(LanguageUtil.getLanguageContent("nodata","还没有数据哦"));
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setEnabled(false);

        AlarmDetailStatMarkerView mv = new AlarmDetailStatMarkerView(this);

        // Set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(colorDark);//分割线颜色
        xAxis.setTextColor(Color.GRAY);//文字颜色
        xAxis.setTextSize(12f);//文字大小
        xAxis.setAxisLineColor(Color.TRANSPARENT);//x轴线颜色
        xAxis.setGranularityEnabled(true);
        // Granularity 2 keeps X grid lines at least two entries apart; X values are plain entry
        // indexes.
        xAxis.setGranularity(2f);

        // vertical grid lines
        xAxis.enableGridDashedLine(5f, 5f, 0f);

        // Every X label is blank, since the X values are only sample indexes.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        // The Y range is fixed at minY..maxY because setChartData rescales every curve into its
        // own band within it; the labels are hidden since band positions are not real values.
        leftAxis.setAxisMaximum(maxY);
        leftAxis.setAxisMinimum(minY);
        leftAxis.setLabelCount(10);

        leftAxis.setDrawLabels(false);//设置y轴线条刻度上面的告警值的显示

        leftAxis.setGridColor(colorDark);//设置y轴分割线颜色

        leftAxis.setDrawGridLines(true);//画y轴上的分割线（左Y轴分割线）
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);//y轴线颜色
        // horizontal grid lines
        leftAxis.enableGridDashedLine(5f, 5f, 0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);//画y轴的分割线（右Y轴分割线）
        rightAxis.setDrawLabels(false);//设置右侧是否显示y轴数轴
        //不画零刻度线
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setAxisLineColor(Color.TRANSPARENT);//y轴线颜色
        // horizontal grid lines
        rightAxis.enableGridDashedLine(5f, 5f, 0f);
    }

    /* 设置图表数据 */
    private void setChartData() {
        // Clearing and resetting first means an empty list returns with no chart data left, so the
        // no-data text shows instead of stale curves.
        lineChart.clear();
        lineChart.resetTracking();
        //最终要显示在图表上面的数据集合
        ArrayList<ILineDataSet> dataSetList = new ArrayList<>();

        //要展示的关联统计数据的个数
        int size = gensetAlarmStatVOList.size();
        if(size <= 0){
            return;
        }
        // Band layout: the height maxY is split into size bands of yAverage plus size+1 gaps of
        // xOffset. Example with size 2: yLimit = 100 - 3*0.5 = 98.5, so yAverage = 49.25.
        int initOffset = 1;
        float xOffset = 0.5f*initOffset;//x偏移值

        //表示y轴的值为应该分为多少份数据，用来在设置y轴方向上每个设置最大告警值的时候，都会预留一个剩余的份数，用来隔开每个数据
        int yAverageCount = size + initOffset;

        float yLimit = maxY - yAverageCount*xOffset;//y轴值减去预留显示分隔条留下的份数

        //单位份数
        float yAverage = yLimit / (size*1f);

        Entry highlightEntry = null;
        int highlightPosition = -1;//记录要高亮的点的下表position
        for (int i=0;i<size;i++){
            List<GensetAlarmStatVO> statVOList = gensetAlarmStatVOList.get(i).getList();
            // max and min start at 0, so the scaled range always includes zero: all-positive data
            // keeps 0 as its baseline, and min only drops below 0 for negative values.
            float max = 0f;//最大值
            float min = 0f;//最小值

            for(GensetAlarmStatVO gensetAlarmStatVO2 : statVOList){//获取关联器件数据的最大值和最小值
                if(gensetAlarmStatVO2.getValue() > max){
                    max = gensetAlarmStatVO2.getValue();
                }else if(gensetAlarmStatVO2.getValue() < min){
                    min = gensetAlarmStatVO2.getValue();
                }
            }
            //如果最小值小于0的就全体移到0之上
            if(min < 0){
                max = max - min;
            }
            // Bottom of band i, with the first series at the top. With size 2: i=0 gives
            // 2*49.75-49.25 = 50.25 and i=1 gives 0.5, so the bands are 50.25..99.5 and 0.5..49.75
            // with 0.5 gaps.
            float xRatio = (size-i)*(yAverage+xOffset) - yAverage;//该条曲线在y轴方向上的偏移量

            float ratio;//系数
            // A series whose values are all zero gets ratio 0 and lies flat on its band bottom.
            if(max == 0){//如果控制板数据最大值为0
                if(min < 0){
                    ratio = yAverage / (min < 0 ? Math.abs(min) : 0);//系数
                }else{//否则系数为0，不用管值全为0的了
                    ratio = 0;
                }
            }else{
                // Scales the largest (shifted) value to exactly yAverage; for example, values
                // -10..30 map -10 to xRatio and 30 to xRatio+49.25.
                ratio = yAverage / max;//系数；
            }

            //循环数据，设置x，y轴的值
            List<Entry> entries = new ArrayList<>();
            for (int j=0;j<statVOList.size();j++){
                float yVal = statVOList.get(j).getValue();
                if(min < 0){//如果最小值小于0的就全体移到0之上，否则没影响
                    yVal = yVal - min;
                }

                Entry entry;
                // X is the sample index j, so curves line up by position, not by timestamp.
                entry = new Entry(j,yVal*ratio+xRatio);
                // Every entry carries the whole series list as its data rather than its own value,
                // so anything reading an entry's data gets all series.
                entry.setData(gensetAlarmStatVOList);
                entries.add(entry);

                // Only the first sample across all series whose time string equals the selected
                // alarm time is kept; later matches are ignored because highlightPosition is no
                // longer -1.
                if(getCurrentAlarmDate().equals(statVOList.get(j).getTime()) && highlightPosition == -1){
                    highlightEntry = entry;
                    highlightPosition = j;
                }
            }

            LineDataSet dataSet = new LineDataSet(entries, "DataSet " + (i + 1));
            //设置线的宽度
            dataSet.setLineWidth(2f);

            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setCubicIntensity(0.2f);

            //设置关联线的颜色
            int color = MARK_COLORS[i % MARK_COLORS.length];//保证颜色的循环使用

            //设置曲线上的点（圆形点）显示
            dataSet.setDrawCircles(true);
            //设置圆形点颜色
            dataSet.setCircleColor(color);
            //设置圆点中间空白圆的颜色
            dataSet.setCircleHoleColor(color);
            dataSet.setCircleRadius(1f);//圆点点的大小

            //允许高亮
            dataSet.setHighlightEnabled(true);
            // 是否绘制十字交叉线和加亮显示当前高亮对应的曲线上的点和IMarker
            dataSet.setDrawHighlightIndicators(true);

            if(isThemeBlack){
                dataSet.setHighLightColor(Color.WHITE);
            }else{
                dataSet.setHighLightColor(Color.BLACK);
            }

            dataSet.setHighlightLineWidth(2f);
            // 设置水平交叉线是否显示
            dataSet.setDrawHorizontalHighlightIndicator(false);//设置高亮线的可见性

            dataSet.setColor(color);
            dataSetList.add(dataSet);
        }

        // Limit lines from an earlier draw are removed first so only the current alarm time is
        // marked.
        lineChart.getXAxis().removeAllLimitLines();

        if(highlightPosition >= 0){//如果有获取到高亮的点，就设置竖向的高亮线
            // The red line sits at the matched sample index, the same X every series uses for that
            // position.
            LimitLine startXLimitLine = new LimitLine(highlightPosition,"");
            startXLimitLine.setLineWidth(1f);
            //告警中的告警配色
            startXLimitLine.setLineColor(Color.RED);

            lineChart.getXAxis().addLimitLine(startXLimitLine);
        }

        LineData data = new LineData(dataSetList);
        data.setDrawValues(false);
        lineChart.setData(data);
        lineChart.invalidate();

        // Highlighting after setData lets the chart draw its highlight indicator and marker at the
        // matched entry's x and y, on data set index 0.
        if(highlightEntry != null && highlightPosition >= 0){
            Highlight h = new Highlight(highlightEntry.getX(), highlightEntry.getY(),0);
            lineChart.highlightValue(h);
        }
    }

    //点击选择时间tv
    @OnClick(R.id.choiceTimeTV)
    void clickChoiceTimeTV(){
        // The time menu toggles: when hidden, this shows both options and the tap catcher and
        // colours the current timeType as selected; when shown, this closes it.
        if(happenTV.getVisibility() == View.GONE){
            happenTV.setVisibility(View.VISIBLE);
            clearTV.setVisibility(View.VISIBLE);

            tapView.setVisibility(View.VISIBLE);
            //两种主题下不同的颜色展示
            if(timeType == 0){
                if("black".equals(user.getStyleCode())){
                    happenTV.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_light));
                    clearTV.setBackgroundColor(ContextCompat.getColor(this,R.color.black_alpha_60));
                    happenTV.setTextColor(ContextCompat.getColor(this,R.color.white));
                    clearTV.setTextColor(ContextCompat.getColor(this,R.color.blue_light));
                }else{
                    happenTV.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_text));
                    clearTV.setBackgroundColor(ContextCompat.getColor(this,R.color.black_alpha_60));
                    happenTV.setTextColor(ContextCompat.getColor(this,R.color.white));
                    clearTV.setTextColor(ContextCompat.getColor(this,R.color.blue_text));
                }
            }else if(timeType == 1){
                if("black".equals(user.getStyleCode())){
                    happenTV.setBackgroundColor(ContextCompat.getColor(this,R.color.black_alpha_60));
                    clearTV.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_light));
                    happenTV.setTextColor(ContextCompat.getColor(this,R.color.blue_light));
                    clearTV.setTextColor(ContextCompat.getColor(this,R.color.white));
                }else{
                    happenTV.setBackgroundColor(ContextCompat.getColor(this,R.color.black_alpha_60));
                    clearTV.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_text));
                    happenTV.setTextColor(ContextCompat.getColor(this,R.color.blue_text));
                    clearTV.setTextColor(ContextCompat.getColor(this,R.color.white));
                }
            }
        }else{
            clickTapView();
        }
    }

    //选择发生时间
    @OnClick(R.id.happenTV)
    void clickHappenTV(){
        // timeType is set before choiceTimeType runs and before any response arrives, since both
        // the request time and the cache slot filled by the success callback depend on it.
        timeType = 0;
        clickTapView();
        choiceTimeTV.setText(happenTV.getText());

        choiceTimeType();
    }

    //选择消除时间
    @OnClick(R.id.clearTV)
    void clickClearTV(){
        timeType = 1;
        clickTapView();
        choiceTimeTV.setText(clearTV.getText());

        choiceTimeType();
    }

    //点击空白处吧tv都隐藏
    @OnClick(R.id.tapView)
    void clickTapView(){
        // Also reused by the picker handlers to close the menu after a choice.
        happenTV.setVisibility(View.GONE);
        clearTV.setVisibility(View.GONE);

        tapView.setVisibility(View.GONE);
    }

    private void choiceTimeType(){
        //告警的发生时间和消除时间
        boolean requestServer = false;
        String time;
        // Uses the cached list for the chosen time type when it is non-empty; otherwise requests
        // statistics for that alarm time, and the success callback stores the result under the
        // same timeType.
        if(timeType == 1){
            time = alarmVO.getRealTime().getClearTime();
            if(clearAlarmStatVOList == null || clearAlarmStatVOList.size() <= 0){
                requestServer = true;
            }else{
                gensetAlarmStatVOList.clear();
                gensetAlarmStatVOList.addAll(clearAlarmStatVOList);
            }
        }else{
            time = alarmVO.getRealTime().getLiveTime();
            if(happenAlarmStatVOList == null || happenAlarmStatVOList.size() <= 0){
                requestServer = true;
            }else{
                gensetAlarmStatVOList.clear();
                gensetAlarmStatVOList.addAll(happenAlarmStatVOList);
            }
        }
        if(requestServer){
            gensetAlarmStatPresenter.getAlarmStat(gensetVO.getId(),time,gensetVO.getCodeIds(),gensetVO.getControlBrand());
        }else{
            //如果有缓存就不用请求服务器接口了
            setChartData();
        }
    }

    //告警的时间选择
    private String getCurrentAlarmDate(){
        // Same choice of time as choiceTimeType, read by setChartData to find the sample to mark
        // and by onActivityResult for the refetch.
        String time;
        if(timeType == 1){
            time = alarmVO.getRealTime().getClearTime();
        }else{
            time = alarmVO.getRealTime().getLiveTime();
        }
        return time;
    }

    //添加关联要统计的器件的关联值
    @OnClick(R.id.addParmIV)
    void clickAddParmIV(){
        // Only the genset goes to the chooser; the selected code ids come back through
        // onActivityResult.
        Intent intent = new Intent(RealTimeAlarmStatDetailActivity.this,RealTimeAlarmChoiceParmActivity.class);
        intent.putExtra(GensetVO.class.getName(),gensetVO);
        startActivityForResult(intent,RequestCodeConstant.REAL_TIME_ALARM_STAT_CHOICE_PARM);
    }

    @Override
    public void getGensetDetailSuccess(GensetVO gensetVO) {
        // Uses the returned genset's id, code ids and brand, while the field gensetVO keeps the
        // one from the intent; this first request always uses the happen time, matching the
        // default timeType 0.
        gensetAlarmStatPresenter.getAlarmStat(gensetVO.getId(),alarmVO.getRealTime().getLiveTime(),gensetVO.getCodeIds(),gensetVO.getControlBrand());
    }

    @Override
    public void getGensetDetailFailed(String msg) {
        // Cancel closes the screen; retry repeats the detail request with the same genset id.
        AppDialog dialog = new AppDialog(RealTimeAlarmStatDetailActivity.this);
        dialog.message(msg)
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel","取消"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .positiveBtn(LanguageUtil.getLanguageContent("retry","重试"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        gensetDetailPresenter.getGensetLastInfoById(gensetVO.getId());
                    }
                }).show();
    }

    /**
     * 获取告警关联统计成功回调
     * @param gensetAlarmStatVOList
     */
    @Override
    public void getGensetAlarmStatSuccess(List<GensetAlarmStatVO> gensetAlarmStatVOList) {
        // The response is stored by reference as the cache for the current timeType, and a null
        // response becomes a null cache, so the next switch to that type asks again; the drawn
        // list is cleared and refilled, or left empty for null.
        this.gensetAlarmStatVOList.clear();
        if(timeType == 1){
            clearAlarmStatVOList = gensetAlarmStatVOList;
        }else{
            happenAlarmStatVOList = gensetAlarmStatVOList;
        }
        if(gensetAlarmStatVOList != null){
            this.gensetAlarmStatVOList.addAll(gensetAlarmStatVOList);
        }
        setChartData();
    }

    @Override
    public void getGensetAlarmStatFailed(String msg) {
        // A failed statistics request only shows a toast; the chart and caches stay as they were.
        Toaster.showLong(msg);
    }

    @Override
    public String getTitleLanguageKey() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser must return result code REAL_TIME_ALARM_STAT_CHOICE_PARM with the extra "genset_code_ids". The request
        // uses the time of the currently selected time type.
        if(resultCode == RequestCodeConstant.REAL_TIME_ALARM_STAT_CHOICE_PARM){//选完参数回调
            // New code ids make both cached results stale, so both caches are dropped and only the
            // current time type is refetched; the other reloads on its next selection.
            gensetVO.setCodeIds(data.getStringExtra("genset_code_ids"));
            happenAlarmStatVOList = null;
            clearAlarmStatVOList = null;
            gensetAlarmStatPresenter.getAlarmStat(gensetVO.getId(),getCurrentAlarmDate(),gensetVO.getCodeIds(),gensetVO.getControlBrand());
        }
    }
}
