/*
 * Builds the paged request for the flow manager list that QueryListPresenter loads, with an
 * optional search text set through setSearch.
 */
package com.galvedex.teslayun.presenter.manager;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.genset.GensetAlarmHistoryPresenter;

import java.util.HashMap;

import rx.Observable;

/**
 * 功能描述:管理员 流量管理器列表
 */
public class ManageFlowPresenter extends QueryListPresenter<FlowCarVO> {
    private String search;

    public ManageFlowPresenter(Context context, QueryListListener<FlowCarVO> listener) {
        super(context, listener);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        // Sends the inherited pageIndex with the same row count as the alarm history list. search
        // is null until setSearch is called, and a new value takes effect on the next request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("rows", GensetAlarmHistoryPresenter.ROWS);
        map.put("search", search);
        return requestServer.queryFlowList(map);
    }


}
