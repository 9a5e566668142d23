/*
 * Fetches a unit's GPS track for one day and hands the list to a view callback. queryGpsList
 * builds the request parameters, wraps a result listener and an observable factory in a
 * CMRequestFunc, and submits it through CMRequestServer.getInstance(). Success goes to
 * IGensetTravel, while a failure only shows a long toast.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 设备轨迹
 */
public class GensetTravelPresenter{
    private Context context;
    private IGensetTravel igensetTravel;

    public GensetTravelPresenter(Context context, IGensetTravel igensetTravel) {
        this.context = context;
        this.igensetTravel = igensetTravel;
    }

    //查询轨迹
    public void queryGpsList(final Long unitId, String queryTime) {
        // The day is sent under the key queryDay even though the parameter is named queryTime, and
        // unitId is put as given, null included.
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        map.put("queryDay", queryTime);

        CMRequestFunc<List<GensetVO>> func = new CMRequestFunc<List<GensetVO>>(new RequestListener<List<GensetVO>>() {
            @Override
            public void onRequestSuccess(List<GensetVO> result) {
                // The view is null-checked, so a presenter built with a null view drops the result
                // instead of throwing.
                if (igensetTravel != null) {
                    igensetTravel.getGpsSuccess(result);
                }
            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {
            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.queryGpsList(map);
            }
        };
        // Progress is shown while the track loads.
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    //设备轨迹接口
    public interface IGensetTravel {
        /**
         * Called only on success, because failures end as a toast and never reach the view.
         */
        void getGpsSuccess(List<GensetVO> list); //成功
    }
}
