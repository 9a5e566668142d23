/*
 * Lists the network service regions to choose from under a header hint, and saves the tapped one
 * as the login user's service URL and name. NetworkPresenter loads the list through a QueryListUI
 * bound to the adapter and the refresh layout. A pull refresh reloads it, and no paging listener
 * is set.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.setting.NetworkPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.NetworkAdapter;
import com.galvedex.teslayun.view.widget.MTextView;

public class NetworkServiceListActivity extends BaseListActivity {
    private NetworkAdapter adapter;
    private NetworkPresenter presenter;

    @Override
    public String setTitleName() {
        return "网络服务通道";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new NetworkAdapter();
        return adapter;
    }

    @Override
    public String getTitleLanguageKey() {
        return "networkservice";
    }

    @Override
    public void initViewData() {
        super.initViewData();
        line.setVisibility(View.VISIBLE);
        View headerView = View.inflate(this, R.layout.view_network_service_top, null);
        MTextView hintTV = headerView.findViewById(R.id.hintTV);
        // Two translated lines are joined with a newline, and the second line has no trailing
        // newline.
        String showHint = "";
        showHint += LanguageUtil.getLanguageContent("networkservicehint1", "为提高你的访问速度，降低网络延时") + "\n";
        showHint += LanguageUtil.getLanguageContent("networkservicehint2", "请选择靠近您的区域");
        hintTV.setText(showHint);
        // The header is added before the first load starts, so it sits above the rows from the
        // moment they appear.
        adapter.addHeaderView(headerView);
        setOnRefreshListener();
        initGetOrderListListener();
    }

    /**
     * 初始化获取列表监听
     */
    private void initGetOrderListListener() {
        // Must run after initAdapter has set adapter, because the UI wrapper is bound to this
        // instance.
        QueryListUI<NetworkServiceVO> ui = new QueryListUI<>(adapter, swipeRefreshLayout, Integer.MAX_VALUE, this);
        presenter = new NetworkPresenter(this, ui);
        presenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        // The position is passed to the adapter as it stands; a null item skips the save, but the
        // list is still redrawn.
        NetworkServiceVO networkServiceVO = (NetworkServiceVO) adapter.getItem(position);
        if (networkServiceVO != null) {
            // Assumes a stored login user; the choice is written into that row so it outlives this
            // screen.
            User user = UserDBHelper.getInstance().queryLoginUser();
            user.setNetworkServiceUrl(networkServiceVO.getUrl());
            user.setNetworkServiceName(networkServiceVO.getName());
            UserDBHelper.getInstance().updateData(user);
        }

        // Redraws every row after the save, so the rows rebind after the choice is stored.
        adapter.notifyDataSetChanged();
    }
}
