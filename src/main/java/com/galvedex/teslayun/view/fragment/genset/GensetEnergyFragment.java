/*
 * Shows a paged list of daily runtime figures for one genset unit, where the status argument
 * selects which metric and unit the rows and the header show. initViewData wires the listeners and
 * builds the presenter, whose QueryListUI callback rewrites the dateTV and timeTV header after
 * each successful refresh from the presenter's summary record and date range. The first load
 * happens once, guarded by refreshGensetListFlag; after that, data reloads through
 * pull-to-refresh, load-more, or setTime with a new date range.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetRuntimeVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetEnergyPresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.fragment.BaseListFragment;
import com.galvedex.teslayun.view.widget.MTextView;

import java.math.BigDecimal;
import java.util.List;

public class GensetEnergyFragment extends BaseListFragment {

    @BindView(R.id.dateTV)
    MTextView dateTV;
    @BindView(R.id.timeTV)
    MTextView timeTV;

    private BaseQuickAdapter<GensetRuntimeVO, BaseViewHolder> adapter;
    private GensetEnergyPresenter presenter;
    // '0: 发电量，1：油耗，2：排放，3：能效'
    private String status;
    private Long unitId;

    /**
     * putLong unboxes unitId, so passing null throws a NullPointerException here.
     */
    public static Fragment getInstanceFragment(String status, Long unitId) {
        GensetEnergyFragment energyFragment = new GensetEnergyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putLong("unitId", unitId);
        energyFragment.setArguments(bundle);
        return energyFragment;
    }
    @Override
    public int viewResID() {
        return R.layout.fragment_energy;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<GensetRuntimeVO, BaseViewHolder>(R.layout.adapter_runtime) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GensetRuntimeVO runtimeVO) {
                baseViewHolder.setText(R.id.dateTV, runtimeVO.getRunDate());
                // The second line is the last update date converted by DateUtils.strMDToDate,
                // followed by the localized "update" text.
                baseViewHolder.setText(R.id.timeTV, DateUtils.strMDToDate(runtimeVO.getLastUpdateDate()) + LanguageUtil.getLanguageContent("update"));

                // A status outside the four cases sets neither line, so a reused row keeps its
                // earlier text.
                switch (status) {
                    case "0":
                        baseViewHolder.setText(R.id.todayTimeTV, LanguageUtil.getLanguageContent("systemgeneratingcapacityday") + "：" + formatDouble(runtimeVO.getRumElec()) + "kWh");
                        baseViewHolder.setText(R.id.allTimeTV, LanguageUtil.getLanguageContent("unitcumulativepower") + "：" + formatDouble(runtimeVO.getTotalElec()) + "kWh");

                        break;
                    case "1":
                        baseViewHolder.setText(R.id.todayTimeTV, LanguageUtil.getLanguageContent("systemoilconsumptionday") + "：" + formatDouble(runtimeVO.getRunOil()) + "L");
                        baseViewHolder.setText(R.id.allTimeTV, LanguageUtil.getLanguageContent("systemoilconsumptiontotal") + "：" + formatDouble(runtimeVO.getTotalOil()) + "L");
                        break;
                   case "2":
                       baseViewHolder.setText(R.id.todayTimeTV, LanguageUtil.getLanguageContent("systemcarbonemissionday") + "：" + formatDouble(runtimeVO.getRunEmission()) + "kg");
                       baseViewHolder.setText(R.id.allTimeTV, LanguageUtil.getLanguageContent("systemcarbonemissiontotal") + "：" +   formatDouble(runtimeVO.getTotalEmission()) + "kg");
                       break;
                   case "3":
                       // 能效没有总计
                       baseViewHolder.setText(R.id.todayTimeTV, LanguageUtil.getLanguageContent("systemenergyefficiencyday") + "：" + formatDouble(runtimeVO.getTodayEfficiency()) + "%");
                       // Cleared rather than skipped so a reused row view does not keep a total
                       // from an earlier binding.
                       baseViewHolder.setText(R.id.allTimeTV, "");
                       break;
                }
            }
        };
        return adapter;
    }
    /**
     * Rounds a numeric string to two decimals, half up: "12.345" becomes "12.35" and "7" becomes
     * "7.00". Blank input and the "--" placeholder come back unchanged, and text that BigDecimal
     * cannot parse is logged and returned as given.
     */
    private String formatDouble(String str) {
        try {
            if (StringUtils.isNotBlank(str)) {
                if ("--".equals(str)) {
                    return str;
                }
                BigDecimal bigDecimal = new BigDecimal(str);
                str = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        setLoadMoreListener();
        initPresenter();
    }
    /**
     * Stays true only until the first onPullRefresh, whatever starts it, so
     * initGetOrderListListener loads at most once.
     */
    private boolean refreshGensetListFlag = true;

    /**
     * 获取数据
     */
    public void initGetOrderListListener() {
        if (refreshGensetListFlag) {
            onPullRefresh();
            // The spinner is turned on by hand because this load is not started by a pull gesture.
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            status = getArguments().getString("status");
            // Read once, inside the null check; this expects the arguments that
            // getInstanceFragment sets.
            unitId = getArguments().getLong("unitId");

            QueryListUI<GensetRuntimeVO> queryListUI = new QueryListUI<GensetRuntimeVO>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<GensetRuntimeVO> runtimeVOList) {
                    super.refreshListSuccess(runtimeVOList);
                    // The callback reads the presenter field when it runs, after the assignment
                    // below, so it can use the presenter created alongside it.
                    GensetRuntimeVO runtimeVO = presenter.getRuntimeVO();
                    if (runtimeVO != null) {
                        // Metrics "0" to "2" write the interval total to timeTV and then go on to
                        // the date range; "3" writes fixed header texts and returns. For status
                        // "1" and a runOil of "3.456", timeTV reads the localized interval label,
                        // a colon, then "3.46L".
                        switch (status) {
                            case "0":
                                timeTV.setText(LanguageUtil.getLanguageContent("systemgeneratingcapacityinterval")+":" + formatDouble(runtimeVO.getRumElec())  + "kWh");

                                break;
                            case "1":
                                timeTV.setText(LanguageUtil.getLanguageContent("systemoilconsumptioninterval")+":"+ formatDouble(runtimeVO.getRunOil()) + "L");
                                break;
                            case "2":
                                timeTV.setText(LanguageUtil.getLanguageContent("systemcarbonemissioninterval")+":" +  formatDouble(runtimeVO.getRunEmission()) + "kg");
                                break;
                            case "3":
                                dateTV.setText(LanguageUtil.getLanguageContent("systemenergyefficiencydetail"));
                                timeTV.setText(LanguageUtil.getLanguageContent("forreferenceonly"));
                                return;
                        }
                        // With no start date the header falls back to the fixed texts, overwriting
                        // the interval total just written to timeTV; with one, dateTV shows the
                        // start date, the localized "unitto" text and the end date.
                        if (StringUtils.isBlank(presenter.getStartDate())) {
                            dateTV.setText(LanguageUtil.getLanguageContent("systemenergyefficiencydetail"));
                            timeTV.setText(LanguageUtil.getLanguageContent("forreferenceonly"));
                        } else {
                            dateTV.setText(presenter.getStartDate() + LanguageUtil.getLanguageContent("unitto") + presenter.getEndDate());
                        }
                    } else {
                        dateTV.setText(LanguageUtil.getLanguageContent("systemenergyefficiencydetail"));
                        timeTV.setText(LanguageUtil.getLanguageContent("forreferenceonly"));
                    }
                }
            };
            presenter = new GensetEnergyPresenter(getContext(), queryListUI, status, unitId);
        }
        // Runs on every initPresenter call, outside the null check; the flag makes only the first
        // call load.
        initGetOrderListListener();
    }

    /**
     * Hands the range type and dates to the presenter, then reloads; needs initViewData to have
     * run.
     */
    public void setTime(String type, String startDate, String endDate) {
        presenter.setTime(type, startDate, endDate);
        onPullRefresh();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
        // Cleared on any refresh, so a later initGetOrderListListener call does nothing.
        refreshGensetListFlag = false;
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }
}
