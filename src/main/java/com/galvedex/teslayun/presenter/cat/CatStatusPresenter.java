/*
 * Fetches a unit's current status as a string map and passes it straight to the caller's listener,
 * so this presenter adds no handling of success, failure or cancel.
 */
package com.galvedex.teslayun.presenter.cat;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public  class CatStatusPresenter { // 机组状态Presenter
    private  Context context;
    public CatStatusPresenter(Context context) {
        this.context = context;
    }

    /**
     * The id is sent under "hostId", and isShowProgress goes to setShowProgress, so each caller
     * decides whether this call shows progress.
     */
    public void getCatStatus(String hosId, boolean isShowProgress, RequestListener<Map<String, String>> mapRequestListener) {
        Map<String, String> map = new HashMap<>();
        map.put("hostId", hosId);
        CMRequestFunc mapCMRequestFunc = new CMRequestFunc(mapRequestListener, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getCatStatus(map);
            }
        };
        mapCMRequestFunc.setShowProgress(isShowProgress);
        CMRequestServer.getInstance().request(mapCMRequestFunc);
    }
}
