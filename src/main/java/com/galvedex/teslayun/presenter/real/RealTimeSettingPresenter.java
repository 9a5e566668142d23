/*
 * Sends one request that hides real-time view entries for a unit and reports the result to the
 * IRealTimeSetting callback given at construction. settingRealTimeHidden builds the parameter map
 * and wraps it in a CMRequestFunc whose getObservable calls the server's hide endpoint. It then
 * submits the request through the shared CMRequestServer. Cancellation is ignored.
 */
package com.galvedex.teslayun.presenter.real;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RealTimeSettingPresenter {

    public interface IRealTimeSetting {
        void settingRealTimeHiddenSuccess();

        void settingRealTimeHiddenFailed(String msg);
    }

    private Context context;
    private IRealTimeSetting iRealTimeSetting;

    /**
     * The callback is used without a null check, so it must be non-null before a request is sent.
     */
    public RealTimeSettingPresenter(Context context, IRealTimeSetting iRealTimeSetting) {
        this.context = context;
        this.iRealTimeSetting = iRealTimeSetting;
    }

    /**
     * viewCode is passed through unchanged as the ids field, so it must already be in the format
     * the server expects. The response body is discarded.
     */
    public void settingRealTimeHidden(Long unitId, String viewCode, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        map.put("ids", viewCode);
        map.put("viewType", type);
        CMRequestFunc requestFunc = new CMRequestFunc<Object>(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                iRealTimeSetting.settingRealTimeHiddenSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iRealTimeSetting.settingRealTimeHiddenFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.settingRealTimeHidden(map);
            }
        };
        // The progress display cannot be cancelled by the user while the request runs.
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
