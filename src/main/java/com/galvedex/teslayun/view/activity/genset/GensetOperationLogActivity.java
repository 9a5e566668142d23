/*
 * Shows a paged list of operation-log entries for the genset passed in the intent, loaded through
 * GensetLogPresenter and drawn by a BaseQuickAdapter. Pull-to-refresh and load-more gestures are
 * forwarded to the presenter, and a QueryListUI subclass updates the header count after each
 * refresh. The toolbar's right icon opens an attached date-search popup. Its selection stores name
 * and time filters on the presenter and then reruns a refresh. The presenter is created only in
 * initViewData once a genset is found, and queryHistoryData, onPullRefresh and onLoadMoreRequest
 * all call into it.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupType;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetLogVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetLogPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.popup.PopupDateSearch;

import java.util.List;

public class GensetOperationLogActivity extends BaseListActivity {
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.timeLine)
    View timeLine;
    @BindView(R.id.topLL)
    LinearLayout topLL;

    private BasePopupView popupGenset;
    private BaseQuickAdapter<GensetLogVO, BaseViewHolder> adapter;
    private GensetLogPresenter presenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is kept in a field as well as returned, because initViewData hands this same
        // instance to QueryListUI so refresh results land in the visible list.
        adapter = new BaseQuickAdapter<GensetLogVO, BaseViewHolder>(R.layout.adapter_opt_log) {

            @Override
            protected void convert(BaseViewHolder helper, GensetLogVO item) {
                helper.setText(R.id.nameTV, item.getViewName());
                helper.setText(R.id.timeTV, item.getCreateDate_str());
                // The user line is the name, a space, then the account unless it equals the name.
                // For example, name "op" with account "op01" gives "op op01", while name "op" with
                // account "op" gives "op " with a trailing space.
                helper.setText(R.id.userTV, item.getName() + " " + (item.getUserAccount().equals(item.getName()) ? "" : item.getUserAccount()));
            }
        };
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // The search icon replaces the right toolbar image. timeTV and timeLine are hidden because
        // this screen shares the activity_runtime layout with GensetRunTimeActivity and uses only
        // dateTV in the header.
        rightIV.setVisibility(View.VISIBLE);
        rightIV.setImageResource(R.drawable.btn_sousuo);
        timeLine.setVisibility(View.GONE);
        timeTV.setVisibility(View.GONE);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        showAddPop();
    }

    private void showAddPop() {
        // The popup is built on the first tap and reused on later taps. It is anchored under
        // titleTV, closes on an outside touch and does not focus its edit text automatically.
        if (popupGenset == null) {
            popupGenset = new XPopup.Builder(this).atView(titleTV)
                    .popupType(PopupType.AttachView)
                    .dismissOnTouchOutside(true)
                    .autoFocusEditText(false)
                    .asCustom(new PopupDateSearch(this).setOnSelectListener(new PopupDateSearch.OnSelectListener() {
                        @Override
                        public void onSelect(String name,String startTime, String endTime) {
                            queryHistoryData(name,startTime, endTime);
                        }
                    }));
        }
        popupGenset.show();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        setLoadMoreListener();
        // The genset is read from the intent under its class name, the same key other genset
        // screens use when starting activities.
        GensetVO vo = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        if(vo==null){
            return;
        }
        QueryListUI<GensetLogVO> queryListUI = new QueryListUI<GensetLogVO>(adapter, swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<GensetLogVO> messageVOList) {
                super.refreshListSuccess(messageVOList);
                // The count header is shown only when the presenter reports a non-blank allCount.
                // The count is formatted into a localized template: a template with one %s and
                // allCount "12" puts "12" in that slot.
                if (StringUtils.isNotBlank(presenter.allCount)) {
                    String s = LanguageUtil.getLanguageContent("appunitoptlogcountandroidv5.6");
                    dateTV.setText(String.format(s,presenter.allCount));
                    topLL.setVisibility(View.VISIBLE);
                }else{
                    topLL.setVisibility(View.GONE);
                }
            }
        };
        // The initial load calls refreshList(true), while pull refreshes and searches call
        // refreshList(false).
        presenter = new GensetLogPresenter(this, queryListUI, vo.getId());
        presenter.refreshList(true);
    }

    public void queryHistoryData(String name,String startTime, String endTime) {
        // The filters are stored before the refresh so that the refreshList call in onPullRefresh
        // queries with them.
        presenter.setTime(name,startTime, endTime);
        onPullRefresh();
    }

    @Override
    public void onPullRefresh() {
        // The base class refresh handling runs first, then the presenter reloads the first page.
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // Paging continues from the presenter's own state, so it keeps whatever filters the last
        // search set.
        presenter.loadMoreList();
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
        return "unitoperationlog";
    }

}
