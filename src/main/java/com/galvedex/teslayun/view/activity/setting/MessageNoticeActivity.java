/*
 * Shows the message-notice list with pull-to-refresh and paged loading. MessageNoticePresenter
 * fills the list through a QueryListUI bound to the adapter and swipe layout. Opening the screen
 * also starts a read call through MessageNoticeReadPresenter. The adapter is built on
 * messageNoticeVOList, so that list and the adapter share their starting data.
 */
package com.galvedex.teslayun.view.activity.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.setting.MessageNoticePresenter;
import com.galvedex.teslayun.presenter.setting.MessageNoticeReadPresenter;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.MessageNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends BaseListActivity {
    private MessageNoticeAdapter adapter;
    private MessageNoticePresenter presenter;

    private List<MessageNoticeVO> messageNoticeVOList = new ArrayList<>();
    public static final Integer ROWS = 20;

    @Override
    public String setTitleName() {
        return "消息通知";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is created over the field list, and it gets the activity as its second
        // argument.
        adapter = new MessageNoticeAdapter(messageNoticeVOList, this);
        return adapter;
    }

    @Override
    public String getTitleLanguageKey() {
        return "messageNotice";
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Both refresh and load-more listeners are registered before the first load, so later
        // gestures are routed to the presenter created next.
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();

        MessageNoticeReadPresenter messageNoticeReadPresenter = new MessageNoticeReadPresenter(this);
        // Runs once on every entry to the screen, right after the first list load is started; the
        // presenter is not kept.
        messageNoticeReadPresenter.readMessageNotice(null);
    }

    /**
     * 初始化获取列表监听
     */
    private void initGetOrderListListener() {
        // This constructor has no row-count argument, unlike the feature and network lists, which
        // pass Integer.MAX_VALUE.
        QueryListUI<MessageNoticeVO> ui = new QueryListUI<MessageNoticeVO>(adapter, swipeRefreshLayout,  this){
            @Override
            public void refreshListSuccess(List<MessageNoticeVO> data) {
                super.refreshListSuccess(data);
            }
        };
        presenter = new MessageNoticePresenter(this, ui);
        // The first load passes true; a pull refresh passes false.
        presenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // Paging is left to the presenter, which tracks what has been loaded through the shared
        // QueryListUI.
        presenter.loadMoreList();
    }
}
