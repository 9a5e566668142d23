/*
 * Shows a paged, pull-to-refresh list of audit records for one status, which comes in through the
 * fragment arguments. initViewData wires the refresh and load-more listeners, builds an
 * AuditListPresenter around a QueryListUI that holds the adapter and swipe layout, and then
 * registers on the default EventBus so that any posted AuditListVO reloads the list. The presenter
 * captures the adapter field, so initAdapter must have run before initPresenter. Tapping a row
 * opens one of two audit screens, chosen by the status the list was built for.
 */
package com.galvedex.teslayun.view.fragment.audit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.manager.AuditListVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.manager.AuditListPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.audit.AuditDetailsActivity;
import com.galvedex.teslayun.view.activity.audit.WaitAuditActivity;
import com.galvedex.teslayun.view.fragment.BaseListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuditMangeFragment extends BaseListFragment {

    private BaseQuickAdapter<AuditListVO, BaseViewHolder> adapter;
    private AuditListPresenter presenter;
    private String status;

    /**
     * The status is stored under the "status" key, which initPresenter reads back; keeping it in
     * the arguments rather than only in a field lets it survive the fragment being re-created by
     * the system.
     */
    public static Fragment getInstanceFragment(String status) {
        AuditMangeFragment auditMangeFragment = new AuditMangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        auditMangeFragment.setArguments(bundle);
        return auditMangeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData; without it EventBus would keep a reference
        // to the destroyed fragment and keep delivering refresh events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<AuditListVO, BaseViewHolder>(R.layout.adapter_audit_manager) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AuditListVO auditListVO) {
                ImageView headIV = baseViewHolder.getView(R.id.headIV);
                GlideUtil.loadServerCircleImage(mContext, auditListVO.getHeadUrl(), headIV);
                baseViewHolder.setText(R.id.nameTV, !StringUtils.isEmpty(auditListVO.getLoginUserName()) ? auditListVO.getLoginUserName() : auditListVO.getUserName());
                baseViewHolder.setText(R.id.timeTV, auditListVO.getCreateDate_str());
                 // Only typeId 5 and 2 get their own prefixes; every other type uses the
                 // "appapplyadd" text. For typeId 2 and a dataName of "A1", the line is the
                 // localized "systemscanface" text, a colon, then "A1".
                 if (auditListVO.getTypeId() == 5){
                    baseViewHolder.setText(R.id.phoneTV, LanguageUtil.getLanguageContent("appapplyjoin")+":" + auditListVO.getDataName());
                } else if (auditListVO.getTypeId() == 2) {
                    baseViewHolder.setText(R.id.phoneTV,LanguageUtil.getLanguageContent("systemscanface") + ":" + auditListVO.getDataName());
                } else {
                    baseViewHolder.setText(R.id.phoneTV, LanguageUtil.getLanguageContent("appapplyadd") + ":" + auditListVO.getDataName());
                }
                // Status is compared as a string: "1" is shown in red as not passed, "2" in green
                // as passed, and any other value in gray as pending.
                if (auditListVO.getStatus().equals("1")) {
                    baseViewHolder.setTextColor(R.id.stateTV, mContext.getResources().getColor(R.color.status_red));
                    baseViewHolder.setText(R.id.stateTV, LanguageUtil.getLanguageContent("websiteauditnotpassed"));
                } else if (auditListVO.getStatus().equals("2")) {
                    baseViewHolder.setTextColor(R.id.stateTV, mContext.getResources().getColor(R.color.green));
                    baseViewHolder.setText(R.id.stateTV, LanguageUtil.getLanguageContent("auditpass"));
                } else {
                    baseViewHolder.setTextColor(R.id.stateTV, mContext.getResources().getColor(R.color.gray_dark));
                    baseViewHolder.setText(R.id.stateTV, LanguageUtil.getLanguageContent("websitependingreview"));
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
        initPresenter();
        // Registered last, after the presenter exists, because the event handler calls
        // onPullRefresh, which uses the presenter.
        EventBus.getDefault().register(this);
    }

    /**
     * Any AuditListVO posted to the default EventBus triggers a full reload on the main thread;
     * the event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getName(AuditListVO auditListVO) {
        onPullRefresh();
    }

    /**
     * The null check keeps one presenter, and the status read here, for the fragment's lifetime
     * even if initViewData runs again.
     */
    private void initPresenter() {
        if (presenter == null) {
            status = getArguments().getString("status");
            QueryListUI<AuditListVO> queryListUI = new QueryListUI<AuditListVO>(adapter, swipeRefreshLayout, getContext());
            presenter = new AuditListPresenter(getContext(), status, queryListUI);
        }
    }

    /**
     * The presenter is only created in initViewData, so this must not be called before it.
     */
    public void setSearch(String string) {
        presenter.setSearch(string);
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
    public void onClickItem(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AuditListVO auditListVO = (AuditListVO) baseQuickAdapter.getItem(i);
        // The constant comes first so a null status goes to the details screen instead of
        // throwing; only the "0" list opens WaitAuditActivity. Either way the tapped record
        // travels as an extra keyed by AuditListVO's class name.
        if ("0".equals(status)) {
            startActivity(new Intent(getContext(), WaitAuditActivity.class).putExtra(AuditListVO.class.getName(), auditListVO));
        } else {
            startActivity(new Intent(getContext(), AuditDetailsActivity.class).putExtra(AuditListVO.class.getName(), auditListVO));
        }
    }
}
