/*
 * Lists, per day, the gensets that had alarms, with pull-to-refresh and paging run by
 * GensetAlarmHistoryPresenter through a QueryListUI that feeds the adapter and the refresh layout.
 * The search icon opens a date-range popup, and its choice becomes the presenter's filter before a
 * refresh. The presenter also returns statistics rows, and getAlarmHistoryStatistics sums these
 * into a header line above the list.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupType;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetAlarmHistoryPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.GensetAlarmHistoryAdapter;
import com.galvedex.teslayun.view.popup.PopupDateSearch;

import java.util.List;

/**
 * 历史报警：按天列出有报警的机组，可按日期范围筛选；点一行（有报警时）弹出当天的报警明细
 */
public class GensetAlarmHistoryActivity extends BaseListActivity implements GensetAlarmHistoryPresenter.IGensetAlarmHistoryStatistics {

    private GensetAlarmHistoryAdapter adapter;
    private GensetAlarmHistoryPresenter presenter;
    private TextView alarmTV;
    private BasePopupView popupSearch;

    @Override
    public String setTitleName() {
        return "历史报警";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unithistoryalarm";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Kept in a field because initViewData adds the header to it and builds the QueryListUI
        // around it.
        adapter = new GensetAlarmHistoryAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightIV.setVisibility(View.VISIBLE);
        rightIV.setImageResource(R.drawable.btn_sousuo);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The header is inflated without a parent and stays hidden until statistics with alarms
        // arrive.
        View headerView = View.inflate(this, R.layout.view_genset_alarm, null);
        alarmTV = headerView.findViewById(R.id.alarmTV);
        alarmTV.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);

        // Pull and load-more gestures land in onPullRefresh and onLoadMoreRequest below, which
        // forward to the presenter.
        setOnRefreshListener();
        setLoadMoreListener();
        QueryListUI<GensetVO> queryListUI = new QueryListUI<GensetVO>(adapter, swipeRefreshLayout, this);
        presenter = new GensetAlarmHistoryPresenter(this, queryListUI, this);
        // No dates: the server's default period.
        presenter.setParameter(null, null);
        presenter.refreshList(true);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        // Built once, so the chosen dates stay between openings.
        if (popupSearch == null) {
            // Anchored under the title as an attached popup that closes on an outside tap.
            popupSearch = new XPopup.Builder(this)
                    .atView(titleTV)
                    .popupType(PopupType.AttachView)
                    .dismissOnTouchOutside(true)
                    .autoFocusEditText(false)
                    .asCustom(new PopupDateSearch(this, false).setOnSelectListener(new PopupDateSearch.OnSelectListener() {
                        @Override
                        public void onSelect(String startTime, String endTime, String keyName) {
                            // Reset hands back empty dates, which mean no date filter.
                            presenter.setParameter(startTime.isEmpty() ? null : startTime, endTime.isEmpty() ? null : endTime);
                            // Runs the list base's refresh handling, then reloads with the new
                            // dates.
                            onPullRefresh();
                        }
                    }));
        }
        popupSearch.show();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }

    /**
     * The header sums the statistics rows: alarms in total and how many gensets they came from.
     * It is hidden when there were none.
     */
    @Override
    public void getAlarmHistoryStatistics(List<GensetVO> alarmStatistics) {
        // Sums each row's count. Example: rows with 3, 0 and 2 alarms give alarmCount 5.
        int alarmCount = 0;
        if (alarmStatistics != null) {
            for (GensetVO vo : alarmStatistics) {
                alarmCount += vo.getAlarmCount();
            }
        }
        // A null or all-zero list hides the header and returns, so size() below is only ever
        // reached with a real list.
        if (alarmCount == 0) {
            alarmTV.setVisibility(View.GONE);
            return;
        }
        String alarmStr1 = LanguageUtil.getLanguageContent("totalalarmcount", "报警总数");
        String alarmStr2 = "<font color='red'>" + alarmCount + "</font>";
        String alarmStr3 = LanguageUtil.getLanguageContent("appalarmfrom", "个(来自");
        // Counts every statistics row, including rows whose count is zero. With the rows above,
        // the line reads "报警总数 5 个(来自 3 台机组)" with 5 in red.
        String alarmStr4 = alarmStatistics.size() + "";
        String alarmStr5 = LanguageUtil.getLanguageContent("unittaijizhu", "台机组)");
        // Html.fromHtml turns the font tag into red text around the total.
        alarmTV.setText(Html.fromHtml(alarmStr1 + " " + alarmStr2 + " " + alarmStr3 + " " + alarmStr4 + " " + alarmStr5));
        alarmTV.setVisibility(View.VISIBLE);
    }
}
