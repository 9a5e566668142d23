/*
 * Shows unit statistics that may arrive before or after the view exists. statisticsSuccess stores
 * the latest value and calls showStatistics, which returns early while the views are unbound.
 * initViewData builds the marquee adapter from the stored value and then calls showStatistics, so
 * a value that arrived early appears once the view is ready. A missing value renders as zeros, and
 * every render restarts the marquee.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.widget.TextView;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.StatisticsVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.adapter.MarqueeViewAdapter;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 云监控首页卡片(中): the unit statistics handed over by CloudMonitorFragment: total units, the
 * running share and a marquee of the counts by state (run, stop, offline, alarm, in the order
 * MarqueeViewAdapter opens them in GensetActivity).
 */
public class CloudChildFragment2 extends BaseFragment {

    @BindView(R.id.unitCountTV)
    TextView unitCountTV;
    @BindView(R.id.unitCountTitleTV)
    TextView unitCountTitleTV;
    @BindView(R.id.runPercentTV)
    TextView runPercentTV;
    @BindView(R.id.runPercentTitleTV)
    TextView runPercentTitleTV;
    @BindView(R.id.marqueeView)
    XMarqueeView marqueeView;

    /**
     * Created in initViewData and null before that, which showStatistics checks before pushing new
     * counts.
     */
    private MarqueeViewAdapter marqueeViewAdapter;
    /**
     * Statistics that arrived before the view existed; shown in initViewData.
     */
    private GensetStatisticsVO statisticsVO;

    @Override
    public int viewResID() {
        return R.layout.fragment_cloud_child2;
    }

    @Override
    public void initViewData() {
        unitCountTitleTV.setText(LanguageUtil.getLanguageContent("unittotal", "机组总数"));
        runPercentTitleTV.setText(LanguageUtil.getLanguageContent("unitrunpercent", "运转率"));
        marqueeView.setItemCount(2);
        marqueeViewAdapter = new MarqueeViewAdapter(getMarqueeList(statisticsVO), getContext());
        marqueeView.setAdapter(marqueeViewAdapter);
        showStatistics();
    }

    /**
     * 统计成功
     */
    public void statisticsSuccess(GensetStatisticsVO vo) {
        // A null result keeps what was shown before instead of zeroing the card.
        if (vo == null) {
            return;
        }
        statisticsVO = vo;
        showStatistics();
    }

    /**
     * 统计失败: the last numbers stay; the marquee moves on again.
     */
    public void statisticsFailed(String msg) {
        startFlipping();
    }

    public void stopFlipping() {
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    private void startFlipping() {
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    private void showStatistics() {
        // unitCountTV is null before binding and after unbind, so an early statisticsSuccess only
        // stores the value. initViewData shows it later.
        if (unitCountTV == null) {
            return;
        }
        GensetStatisticsVO vo = statisticsVO;
        unitCountTV.setText(String.valueOf(vo == null ? 0 : vo.getUnitCount()));
        // A missing or blank percent becomes "0". "%" is appended only when absent, e.g. "85.5"
        // shows "85.5%" and "85.5%" stays as it is.
        String percent = vo == null || StringUtils.isBlank(vo.getRunPercent()) ? "0" : vo.getRunPercent();
        runPercentTV.setText(percent.endsWith("%") ? percent : percent + "%");
        if (marqueeViewAdapter != null) {
            marqueeViewAdapter.setData(getMarqueeList(vo));
        }
        startFlipping();
    }

    /**
     * Always returns four entries in a fixed order, each count 0 when vo is null, with labels
     * looked up by key through LanguageUtil.
     */
    private List<StatisticsVO> getMarqueeList(GensetStatisticsVO vo) {
        List<StatisticsVO> list = new ArrayList<>();
        list.add(new StatisticsVO(vo == null ? 0 : vo.getRunCount(), LanguageUtil.getLanguageContent("unitrun", "运行")));
        list.add(new StatisticsVO(vo == null ? 0 : vo.getStopCount(), LanguageUtil.getLanguageContent("unitstop", "停机")));
        list.add(new StatisticsVO(vo == null ? 0 : vo.getOfflineCount(), LanguageUtil.getLanguageContent("hostoffline", "离线")));
        list.add(new StatisticsVO(vo == null ? 0 : vo.getAlarmCount(), LanguageUtil.getLanguageContent("unitalarm", "报警")));
        return list;
    }
}
