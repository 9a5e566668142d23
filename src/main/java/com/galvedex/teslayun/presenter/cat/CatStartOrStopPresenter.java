/*
 * Sends a run-state change for one unit to the server and reports the result through ICatOperate.
 * catOperate packs hostId and unitStatus into a map, wraps the catOperate server call in a
 * CMRequestFunc with non-cancelable progress, and submits it to the CMRequestServer singleton. The
 * response body is ignored.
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

public  class CatStartOrStopPresenter { // 机组操作
    private  Context context;
    private  ICatOperate iCatOperate;
    public CatStartOrStopPresenter(Context context, ICatOperate iCatOperate) {
        this.context = context;
        this.iCatOperate = iCatOperate;
    }

    public interface ICatOperate {
        void catOperateSuccess();
        void catOperateFailed(String msg);
    }
    public void catOperate(String hostId, String unitStatus) {
        // Both values are sent as given, so the caller chooses the target state string; nothing is
        // validated here.
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", hostId);
        map.put("unitStatus", unitStatus);
        CMRequestFunc objectCMRequestFunc = new CMRequestFunc(new RequestListener<Object>(){

            @Override
            public void onRequestSuccess(Object t) {
                iCatOperate.catOperateSuccess();

            }

            @Override
            public void onRequestFailure(String msg) {
                iCatOperate.catOperateFailed(msg);
            }

            // Cancellation reaches neither callback, so a cancelled operation leaves ICatOperate
            // without a result.
            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.catOperate(map);
            }
        };
        objectCMRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(objectCMRequestFunc);
    }
}
