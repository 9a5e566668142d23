/*
 * Shows paged daily runtime records for the genset in the intent, loaded by
 * GensetRuntimePresenter. The header reads either generic history labels or the selected date
 * range with its segment running time. The search icon toggles a container holding
 * RangeCalendarFragment. queryHistoryData applies a chosen start and end, hides the calendar and
 * refreshes. Back first closes an open calendar before leaving the screen.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetRuntimeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetRuntimePresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.fragment.genset.RangeCalendarFragment;

import java.util.List;

public class GensetRunTimeActivity extends BaseListActivity {
    @BindView(R.id.calendarFL)
    FrameLayout calendarFL;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.timeLine)
    View timeLine;

    private BaseQuickAdapter<GensetRuntimeVO, BaseViewHolder> adapter;
    private GensetRuntimePresenter presenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<GensetRuntimeVO, BaseViewHolder>(R.layout.adapter_runtime) {

            @Override
            protected void convert(BaseViewHolder helper, GensetRuntimeVO item) {
                helper.setText(R.id.dateTV, item.getRunDate());
                helper.setText(R.id.allTimeTV, LanguageUtil.getLanguageContent("totalrunningtime") + "：" + item.getViewTime());
                // An empty day running time is shown as "--" rather than an empty value after the
                // label.
                helper.setText(R.id.todayTimeTV, LanguageUtil.getLanguageContent("dayrunningtime") + "：" + (StringUtils.isEmpty(item.getViewNowTime()) ? "--" : item.getViewNowTime()));
                // The last update date is converted for display by DateUtils.strMDToDate before
                // being appended to the localized "update" label.
                helper.setText(R.id.timeTV, LanguageUtil.getLanguageContent("update") + "：" + DateUtils.strMDToDate(item.getLastUpdateDate()));
            }
        };
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightIV.setVisibility(View.VISIBLE);
        rightIV.setImageResource(R.drawable.btn_sousuo);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        // The search icon acts as a toggle: one tap shows the calendar and the next tap hides it.
        if (calendarFL.getVisibility() == View.VISIBLE) {
            calendarFL.setVisibility(View.GONE);
        } else {
            calendarFL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();
        GensetVO vo = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        // Without a genset neither the presenter nor the calendar fragment is created, nor pulling
        // or paging turned on.
        if(vo==null){
            return;
        }
        setOnRefreshListener();
        setLoadMoreListener();
        QueryListUI<GensetRuntimeVO> queryListUI = new QueryListUI<GensetRuntimeVO>(adapter, swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<GensetRuntimeVO> messageVOList) {
                super.refreshListSuccess(messageVOList);
                // The divider line is shown only when the refreshed page has at least one record;
                // a null or empty list hides it.
                if (messageVOList == null || messageVOList.size() == 0) {
                    timeLine.setVisibility(View.GONE);
                } else {
                    timeLine.setVisibility(View.VISIBLE);
                }
                // An empty startDate means no range has been chosen yet, so generic history labels
                // are shown. Otherwise dateTV reads start, the localized "to" word, then end (for
                // example "A" to "B"), and a missing allTime is shown as "--".
                if (StringUtils.isEmpty(presenter.startDate)) {
                    timeTV.setText(LanguageUtil.getLanguageContent("forreferenceonly"));
                    dateTV.setText(LanguageUtil.getLanguageContent("historyruntime"));
                } else {
                    timeTV.setText(LanguageUtil.getLanguageContent("piecewiserunningtime") + (StringUtils.isEmpty(presenter.allTime) ? "--" : presenter.allTime));
                    dateTV.setText(presenter.startDate + LanguageUtil.getLanguageContent("unitto") + presenter.endDate);
                }
            }
        };
        presenter = new GensetRuntimePresenter(this, queryListUI, vo.getId());
        presenter.refreshList(true);
        // The calendar fragment gets the genset and is added into calendarFL, which is then hidden
        // until the search icon is tapped.
        RangeCalendarFragment rangeCalendarFragment = RangeCalendarFragment.getInstanceFragment(vo);
        FragmentUtils.add(getSupportFragmentManager(),rangeCalendarFragment,R.id.calendarFL);
        calendarFL.setVisibility(View.GONE);
    }

    public void queryHistoryData(String startTime, String endTime) {
        // The range is stored, the calendar is closed, and then refreshList(false) runs with the
        // new dates.
        presenter.setTime(startTime, endTime);
        calendarFL.setVisibility(View.GONE);
        onPullRefresh();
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

    @Override
    public void onBackPressed() {
        // While the calendar is open, back only hides it; the activity finishes on the next back
        // press.
        if (calendarFL.getVisibility() == View.VISIBLE) {
            calendarFL.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_runtime;
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public String getTitleLanguageKey() {
        return "performanceperiod";
    }

}
