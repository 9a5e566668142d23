/*
 * Shows a pageable, pull-to-refresh list of the members of the company whose id is stored under
 * COMPANY_ID, where tapping a row adds it to or removes it from a selection list seeded from the
 * arguments. initAdapter reads the passed list and binds each row. initViewData wires the refresh
 * and load-more listeners and then builds the MemberPresenter, which fills the adapter through a
 * QueryListUI. Pull, load-more, search and the public refresh methods all go through that
 * presenter, and each successful refresh calls searchFinish on the host ChoiceMemberActivity.
 */
package com.galvedex.teslayun.view.fragment.merge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.member.MemberPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.view.activity.merge.ChoiceMemberActivity;
import com.galvedex.teslayun.view.fragment.BaseListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoseMemberFragment extends BaseListFragment {

    /**
     * Page size given to the presenter, so each refresh or load-more requests up to 20 members.
     */
    private static final Integer ROWS = 20;
    BaseQuickAdapter<MemberVO, BaseViewHolder> adapter;
    private MemberPresenter memberPresenter;
    /**
     * Current selection. It starts empty, but initAdapter replaces it with the list passed to
     * newInstance. Row ticks and click toggling both test membership with contains, so matching
     * relies on MemberVO equality.
     */
    public List<MemberVO> selectList = new ArrayList<>();

    public static Fragment newInstance(List<MemberVO> memberVOList) {
        ChoseMemberFragment choseMemberFragment = new ChoseMemberFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so callers must pass a List implementation that is
        // serializable, such as ArrayList.
        bundle.putSerializable("member_list", (Serializable) memberVOList);
        choseMemberFragment.setArguments(bundle);
        return choseMemberFragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Read here rather than in onCreate, so the selection is in place before the adapter binds
        // its first row.
        selectList = (List<MemberVO>) getArguments().getSerializable("member_list");
        adapter = new BaseQuickAdapter<MemberVO, BaseViewHolder>(R.layout.adapter_member) {
            @Override
            protected void convert(BaseViewHolder helper, MemberVO item) {
                ImageView choiceIV = helper.getView(R.id.choiceIV);
                choiceIV.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.stateTV, false);
                ImageView headIV = helper.getView(R.id.headIV);
                GlideUtil.loadServerCircleImage(mContext, item.getPictureUrl(), headIV, R.drawable.icon_morentouxiang);
                helper.setText(R.id.nameTV, item.getName());
                helper.setText(R.id.phoneTV, item.getUserAccount());
                // The tick icon follows selectList membership. The rebind triggered by
                // notifyItemChanged in onClickItem is what flips it after a tap.
                if (selectList.contains(item)) {
                    choiceIV.setBackgroundResource(R.drawable.icon_xz);
                } else {
                    choiceIV.setBackgroundResource(R.drawable.ic_wxz);
                }
            }
        };
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Listeners are attached before the presenter exists. The presenter is built last, after
        // the adapter and swipe layout are ready for the QueryListUI.
        setOnRefreshListener();
        setLoadMoreListener();
        initPresenter();
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // Guard keeps repeated initViewData calls from replacing a presenter that already holds
        // paging and search state.
        if (memberPresenter == null) {
            QueryListUI queryListUI = new QueryListUI<MemberVO>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<MemberVO> list) {
                    super.refreshListSuccess(list);
                    ((ChoiceMemberActivity) getActivity()).searchFinish();
                }
            };
            User curUser = UserDBHelper.getInstance().queryLoginUser();
            // Queries are scoped to the logged-in user's id. queryLoginUser must return a user
            // here, or getId fails.
            memberPresenter = new MemberPresenter(getContext(), queryListUI, null, String.valueOf(curUser.getId()));
            memberPresenter.setParameter(ROWS, null, SPUtils.getInstance().getLong("COMPANY_ID"));
        }
    }

    public void initGetOrderListListener() {
        if (memberPresenter != null) {
            // Only caller that passes true to refreshList; the other refresh paths pass false.
            memberPresenter.refreshList(true);
        }
    }

    @Override
    public void onClickItem(BaseQuickAdapter adtr, View view, int position) {
        MemberVO memberVO = (MemberVO) adtr.getItem(position);
        if (selectList.contains(memberVO)) {
            // A second tap on the same member removes it, so the list never holds the same member
            // twice through this path.
            selectList.remove(memberVO);
        } else {
            selectList.add(memberVO);
        }
        // Rebinds just this row so convert redraws its tick without reloading the list.
        adtr.notifyItemChanged(position);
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
        if (memberPresenter != null) {
            memberPresenter.refreshList(false);
        }
    }

    public void searchData(String query) {
        // The search text stays on the presenter, so later pull-refreshes and load-mores keep
        // filtering by it until it is changed.
        memberPresenter.setSearch(query);
        memberPresenter.refreshList(false);
    }

}
