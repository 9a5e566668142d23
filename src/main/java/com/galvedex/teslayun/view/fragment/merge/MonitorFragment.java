/*
 * Shows a pageable, pull-to-refresh list of gensets in which tapping a row toggles it in or out of
 * a selection list seeded from the arguments. The merge type passed to newInstance decides the
 * group filter given to the GensetPresenter, which fills the adapter through a QueryListUI. Each
 * successful refresh clears refreshGensetListFlag and calls searchFinish on the host
 * ChoiceMonitorActivity. initAdapter must run before createPresenter, because it reads the
 * arguments, including the type the group filter depends on.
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
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.view.activity.merge.ChoiceMonitorActivity;
import com.galvedex.teslayun.view.activity.merge.MergeManagerActivity;
import com.galvedex.teslayun.view.fragment.BaseListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonitorFragment extends BaseListFragment {

    /**
     * Page size handed to the presenter, so each page holds up to 20 gensets.
     */
    private static final Integer ROWS = 20;

    BaseQuickAdapter<GensetVO, BaseViewHolder> adapter;
    private boolean refreshGensetListFlag = true;
    private QueryListUI<GensetVO> queryListUI;
    private GensetPresenter gensetPresenter;
    /**
     * Merge type from the arguments, compared with MergeManagerActivity.GROUP to pick the group
     * filter; it defaults to 0 when absent.
     */
    private int type;
    /**
     * Selected gensets, replaced in initAdapter by the list from newInstance. contains and remove
     * rely on GensetVO equality to match rows.
     */
    public List<GensetVO> selectList = new ArrayList<>();

    public static Fragment newInstance(List<GensetVO> gensetVOList, int type) {
        MonitorFragment fragment = new MonitorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MERGE_TYPE", type);
        // Cast to Serializable, so the caller's list implementation must be serializable.
        bundle.putSerializable("genset_list", (Serializable) gensetVOList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Read before the adapter is built, so type is set by the time createPresenter chooses the
        // group id.
        type = getArguments().getInt("MERGE_TYPE", 0);
        selectList = (List<GensetVO>) getArguments().getSerializable("genset_list");
        adapter = new BaseQuickAdapter<GensetVO, BaseViewHolder>(R.layout.adapter_merge_manager) {
            @Override
            protected void convert(BaseViewHolder helper, GensetVO item) {
                ImageView iconIV = helper.getView(R.id.iconIV);
                ImageView choiceIV = helper.getView(R.id.choiceIV);
                helper.setVisible(R.id.choiceIV, true);
                // The same row layout is reused here with its bottom section hidden and the choice
                // icon shown, so rows only offer selection.
                helper.setVisible(R.id.bottomLL, false);
                helper.setText(R.id.nameTV, item.getUnitName());
                helper.setText(R.id.catNumberTV, item.getHostId());
                helper.setText(R.id.addressTV, item.getControlModel());
                GlideUtil.loadServerImage(mContext, item.getUnitPicture(), iconIV, R.drawable.jz_d);
                // The tick reflects selectList membership and is redrawn when onClickItem calls
                // notifyItemChanged.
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
        setOnRefreshListener();
        setLoadMoreListener();
        createPresenter();

    }

    /**
     * 创建机组列表Presenter，按合并类型设置分组
     */
    private void createPresenter() {
        // The wrapper is only made once the adapter and swipe layout exist. Later calls fill it in
        // if those were missing the first time.
        if (queryListUI == null && adapter != null && swipeRefreshLayout != null) {
            queryListUI = new QueryListUI<GensetVO>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<GensetVO> list) {
                    super.refreshListSuccess(list);
                    // Cleared after the first successful refresh.
                    refreshGensetListFlag = false;
                    ((ChoiceMonitorActivity) getActivity()).searchFinish();
                }
            };
        }
        // Built once, so paging, group and search settings persist across refreshes.
        if (gensetPresenter == null) {
            gensetPresenter = new GensetPresenter(getActivity(), queryListUI, null);
            // GROUP type passes an empty group id; every other type passes "0".
            if (type == MergeManagerActivity.GROUP) {
                gensetPresenter.setGroupId("");
            } else {
                gensetPresenter.setGroupId("0");
            }
            gensetPresenter.setParameter(ROWS, "Y", SPUtils.getInstance().getLong("COMPANY_ID"));
        }
    }

    @Override
    public void onClickItem(BaseQuickAdapter adtr, View view, int position) {
        GensetVO gensetVO = (GensetVO) adtr.getItem(position);
        // A tap on a selected genset removes it, and a tap on an unselected one adds it, so no
        // genset is added twice through taps.
        if (selectList.contains(gensetVO)) {
            selectList.remove(gensetVO);
        } else {
            selectList.add(gensetVO);
        }
        // Rebinding just this row updates its tick without a reload.
        adtr.notifyItemChanged(position);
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

    public void notifyGensetList() {
        if (gensetPresenter != null) {
            gensetPresenter.refreshList(false);
        }
    }

    public void searchData(String query) {
        // The query stays on the presenter, so later pulls and load-mores keep the same filter.
        gensetPresenter.setSearch(query);
        gensetPresenter.refreshList(false);
    }

}
