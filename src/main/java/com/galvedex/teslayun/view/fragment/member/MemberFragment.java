/*
 * Lists the members of one role type for the company whose id is stored in SPUtils under
 * COMPANY_ID, twenty rows per page, loaded through a MemberPresenter. Call setRoleType and
 * setiMemberStatisticsVO before initViewData, because the presenter captures both when it is
 * created there. Each successful refresh sends a search_complete broadcast from the application
 * context. Tapping a row opens MemberInfoActivity for that member. The public refresh methods
 * re-run the query, optionally with new search text, but only once the presenter exists.
 */
package com.galvedex.teslayun.view.fragment.member;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.member.MemberPresenter;
import com.galvedex.teslayun.view.activity.member.MemberInfoActivity;
import com.galvedex.teslayun.view.adapter.MemberAdapter;
import com.galvedex.teslayun.view.fragment.BaseListFragment;

import java.util.List;

public class MemberFragment extends BaseListFragment {

    /**
     * The page size passed to setParameter, so each refresh or load-more asks for 20 rows.
     */
    private static final Integer ROWS = 20; //每页显示的行数
    private String roleType;            //用户角色类型
    private MemberPresenter memberPresenter;
    private MemberAdapter adapter;
    private MemberPresenter.IMemberStatisticsVO iMemberStatisticsVO;

    public MemberFragment() {
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setiMemberStatisticsVO(MemberPresenter.IMemberStatisticsVO iMemberStatisticsVO) {
        this.iMemberStatisticsVO = iMemberStatisticsVO;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new MemberAdapter();
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();

        setOnRefreshListener();
        setLoadMoreListener();
        initPresenter();
        initGetOrderListListener();
    }

    /**
     * A presenter already exists after an earlier initViewData, so calling it again keeps that
     * presenter and its parameters.
     */
    private void initPresenter() {
        if (memberPresenter == null) {
            QueryListUI<MemberVO> queryListUI = new QueryListUI<MemberVO>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<MemberVO> list) {
                    // The broadcast is sent only after the base class has applied the new list.
                    super.refreshListSuccess(list);
                    Intent intent = new Intent("search_complete");
                    MyApplication.getAppContext().sendBroadcast(intent);
                }
            };
            memberPresenter = new MemberPresenter(getContext(), queryListUI, iMemberStatisticsVO);
            // COMPANY_ID is read once, at the moment the presenter is created.
            memberPresenter.setParameter(ROWS, roleType, SPUtils.getInstance().getLong("COMPANY_ID"));
        }
    }

    public void initGetOrderListListener() {
        // Called from initViewData right after initPresenter, which makes memberPresenter
        // non-null. A call before that would throw.
        memberPresenter.refreshList(true);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        // The member is taken by position from the adapter's data and passed as an extra keyed by
        // the MemberVO class name.
        intent.putExtra(MemberVO.class.getName(), (MemberVO) adapter.getData().get(position));
        // The result goes to the hosting activity, not this fragment, under request code MEMBER_ALL_ITEM.
        getActivity().startActivityForResult(intent, RequestCodeConstant.MEMBER_ALL_ITEM);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        memberPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        memberPresenter.loadMoreList();
    }

    public void notifyData() {
        // A call made before initViewData is ignored.
        if (memberPresenter != null) {
            memberPresenter.refreshList(false);
        }
    }

    public void searchData(String search) {
        if (memberPresenter != null) {
            // Search text given before the presenter exists is dropped, not stored.
            memberPresenter.setSearch(search);
            memberPresenter.refreshList(false);
        }
    }

    /**
     * Behaves like notifyData: it refreshes only when the presenter has already been created.
     */
    public void notifyGensetList() {
        if (memberPresenter == null) {
            return; // initViewData refreshes the list once the presenter exists
        } else {
            memberPresenter.refreshList(false);
        }
    }
}
