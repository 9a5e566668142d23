/*
 * Shows a paged list of members linked to a genset and lets the user switch a delete mode from the
 * toolbar. initAdapter creates the adapter. initViewData then reads the GensetVO from the launch
 * intent and gives it, with this activity as the list-change callback, to the adapter. It also
 * builds the presenter, which loads pages into the adapter through a QueryListUI. Pull-to-refresh,
 * load-more and the adapter's notifyList callback all call back into that same presenter.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetContactMemberGetListPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.RelevanceMemberAdapter;

import java.util.List;

public class RelevanceMemberListActivity
        extends BaseListActivity implements RelevanceMemberAdapter.INotifyList {

    private static final Integer ROWS = 20;
    /**
     * True while rows show their delete icon; it starts false and is flipped by the right toolbar
     * button.
     */
    private boolean isShowDeleteIV;
    private GensetVO gensetVO;
    private RelevanceMemberAdapter adapter;
    private GensetContactMemberGetListPresenter gensetContactMemberGetListPresenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new RelevanceMemberAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // The label comes from a language key, with a Chinese fallback text.
        rightTV.setText(LanguageUtil.getLanguageContent("membermanagement", "管理"));
        rightTV.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        // The caller must put the GensetVO under its class name, because gensetVO.getId() is read
        // below when the presenter is built.
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        // This uses the adapter, so it relies on initAdapter having run before initViewData.
        adapter.setGensetVO(gensetVO);
        adapter.setiNotifyList(this);
        initGetOrderListListener();
    }


    private void initGetOrderListListener() {
        // QueryListUI feeds the loaded users into the adapter and controls the swipe refresh
        // state; this override only delegates.
        QueryListUI queryListUI = new QueryListUI<User>(adapter,swipeRefreshLayout,this){
            @Override
            public void refreshListSuccess(List<User> result) {
                super.refreshListSuccess(result);
            }
        };
        gensetContactMemberGetListPresenter = new GensetContactMemberGetListPresenter(this,
                queryListUI, gensetVO.getId());

        // The first load passes true, while the refreshes from pull, and from the adapter, pass
        // false.
        gensetContactMemberGetListPresenter.refreshList(true);
    }

    @Override
    public void clickRightListener() {
        // The button toggles the mode, and its text names what the next tap will do: "complete"
        // while deleting, "manage" otherwise.
        if (!isShowDeleteIV) {
            isShowDeleteIV = true;
            rightTV.setText(LanguageUtil.getLanguageContent("systemcomplete", "完成"));
        } else {
            isShowDeleteIV = false;
            rightTV.setText(LanguageUtil.getLanguageContent("membermanagement", "管理"));
        }
        adapter.setShowDeleteIV(isShowDeleteIV);
        // A full redraw is needed so that every visible row picks up the new delete-icon flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        gensetContactMemberGetListPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        gensetContactMemberGetListPresenter.loadMoreList();
    }

    @Override
    public String setTitleName() {
        return "关联成员";
    }

    @Override
    public String getTitleLanguageKey() {
        return "relevancemember";
    }

    /**
     * The adapter calls this when its list must be refreshed, and it reloads the data through the
     * presenter.
     */
    @Override
    public void notifyList() {
        gensetContactMemberGetListPresenter.refreshList(false);
    }
}
