/*
 * Shows a paged list of gensets fetched with fixed alarm query parameters, under a header that
 * summarises alarm and unit counts. initViewData inflates the header, hides its text, wires
 * refresh and load-more, then creates GensetPresenter and loads the first page. The presenter
 * reports list pages through a QueryListUI and statistics through getGensetStatisticsVO. Tapping a
 * row fetches that genset's detail before opening the real-time screen. The toolbar's right button
 * opens the alarm history screen.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.TypeValueConstant;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.presenter.genset.GensetPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.galvedex.teslayun.view.adapter.GensetAdapter;

import java.util.List;

/**
 * 当前报警
 */

public class GensetAlarmActivity extends BaseListActivity implements GensetPresenter.IGensetStatisticsVO {

    private View headerView;
    private TextView alarmTV;
    private GensetPresenter gensetPresenter;
    /**
     * Page size handed to the presenter for each request.
     */
    private static final Integer ROWS = 20;
    private GensetAdapter adapter;

    @Override
    public String setTitleName() {
        return "当前报警";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitpresentalarm";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new GensetAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        // The label comes from the language table, with the Chinese text as fallback.
        rightTV.setText(LanguageUtil.getLanguageContent("unithistoryalarm", "历史报警"));
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Inflated without a parent and then attached to the adapter as a list header.
        headerView = View.inflate(this, R.layout.view_genset_alarm, null);
        alarmTV = headerView.findViewById(R.id.alarmTV);
        // Stays hidden until a refresh returns at least one item.
        alarmTV.setVisibility(View.GONE);

        adapter.addHeaderView(headerView);

        // Listeners are wired before the presenter starts loading, so the first refresh lands on a
        // ready list.
        setOnRefreshListener();
        setLoadMoreListener();

        initGetOrderListListener();
    }

    private void initGetOrderListListener() {
        // The anonymous subclass only adds header handling on refresh. A null or empty result
        // hides the count text, and any other result shows it. Load-more pages leave it as it is.
        QueryListUI<GensetVO> lisUI = new QueryListUI<GensetVO>(adapter, swipeRefreshLayout, this) {

            @Override
            public void refreshListSuccess(List<GensetVO> items) {
                super.refreshListSuccess(items);
                if (items == null || items.size() == 0) {
                    alarmTV.setVisibility(View.GONE);
                } else {
                    alarmTV.setVisibility(View.VISIBLE);
                }
            }
        };

        gensetPresenter = new GensetPresenter(this, lisUI, this);
        // The page size, an empty string, 1 and "Y" are fixed query parameters for this screen.
        gensetPresenter.setParameter(ROWS, "", Integer.valueOf(1), "Y");

        // The first load passes true, while pull-to-refresh passes false.
        gensetPresenter.refreshList(true);
    }

    @OnClick(R.id.rightTV)
    void clickRight() {
        Intent intent = new Intent(this, GensetAlarmHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);

        // The tapped item is used only for its id. The next screen receives the freshly fetched
        // detail instead.
        GensetVO gensetVO = (GensetVO) adapter.getData().get(position);

        GensetDetailPresenter gensetDetailPresenter = new GensetDetailPresenter(context, new GensetDetailPresenter.IGetGensetDetail() {
            @Override
            public void getGensetDetailSuccess(GensetVO gensetVO) {
                Intent intent = new Intent(context, RealTimeInfoActivity.class);
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                // The alarm constant is sent under the "adapter_real_time" key for the real-time
                // screen to read.
                intent.putExtra("adapter_real_time", TypeValueConstant.ADAPTER_REAL_TIME_ALARM);
                startActivity(intent);
            }

            @Override
            public void getGensetDetailFailed(String error) {

            }
        });
        gensetDetailPresenter.getGensetDetail(gensetVO.getId());
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        gensetPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        gensetPresenter.loadMoreList();
    }

    @Override
    public void getGensetStatisticsVO(GensetStatisticsVO gensetStatisticsVO) {
        // Builds an HTML string of the label, the alarm count in a red font tag, a fragment, the
        // unit count and a closing fragment, joined by spaces. Html.fromHtml then renders it. For
        // example, 5 alarms from 2 units shows the label, a red 5, the fragment, 2 and the closing
        // fragment.
        String alarmStr1 = LanguageUtil.getLanguageContent("totalalarmcount", "报警总数");
        String alarmStr2 = "<font color='red'>" + gensetStatisticsVO.getAlarmCount() + "</font>";
        String alarmStr3 = LanguageUtil.getLanguageContent("appalarmfrom", "个(来自");
        String alarmStr4 = gensetStatisticsVO.getUnitCount() + "";
        String alarmStr5 = LanguageUtil.getLanguageContent("unittaijizhu", "台机组)");

        alarmTV.setText(Html.fromHtml(alarmStr1 + " " + alarmStr2 + " " + alarmStr3 + " " + alarmStr4 + " " + alarmStr5));
    }

}
