/*
 * Polls the server with the flag appStatis=Y and rebroadcasts the returned genset statistics as a
 * genset_statistics intent, carrying the data under genset_statistics_data. The request function
 * is built on the first loopCheck call and then reused, so each later call submits the same object
 * to the shared CMRequestServer with no progress indicator. Only success produces output; failures
 * and cancellations are dropped silently.
 */
package com.galvedex.teslayun.presenter.app;

import android.content.Context;
import android.content.Intent;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.model.server.vo.UserLooperVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 循环监测
 */

public class LoopPresenter {
    private Context context;
    private CMRequestFunc requestFunc;

    public LoopPresenter(Context context) {
        this.context = context;
    }

    public void loopCheck() {
        final Map<String, Object> map = new HashMap<>();
        map.put("appStatis", "Y");
        // Because of this reuse, getObservable keeps the map from the first call and later maps
        // are discarded, which has no effect only because their content is always identical.
        if (requestFunc == null) {
            requestFunc = new CMRequestFunc<UserLooperVO>(new RequestListener<UserLooperVO>() {
                @Override
                public void onRequestSuccess(UserLooperVO userLooperVO) {
                    GensetStatisticsVO gensetStatisticsVO;
                    // A null response or a missing unit count still yields a broadcast, carrying
                    // an empty GensetStatisticsVO, so receivers always find the extra.
                    if(userLooperVO != null && userLooperVO.getUnitCount() != null) {
                        gensetStatisticsVO = userLooperVO.getUnitCount();
                    } else {
                        gensetStatisticsVO = new GensetStatisticsVO();
                    }

                    Intent intent = new Intent("genset_statistics");
                    intent.putExtra("genset_statistics_data", gensetStatisticsVO);
                    context.sendBroadcast(intent);
                }

                @Override
                public void onRequestCancel() {

                }

                @Override
                public void onRequestFailure(String msg) {

                }
            }, context) {
                @Override
                public Observable getObservable(IRequestServer requestServer) {
                    return requestServer.loopCheck(map);
                }
            };
        }
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

}
