/*
 * Sends an update of a genset's alarm-statistics parameters to the server and reports the outcome
 * to a callback supplied by the caller. updateAlarmStatParam packs the id and code ids into a map.
 * It wraps the server call in a CMRequestFunc bound to the activity and hands that to the
 * CMRequestServer singleton. The callback then gets either a success notice or the failure
 * message.
 */
package com.galvedex.teslayun.presenter.genset;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GensetAlarmStatUpdateParamPresenter {

    private IUpdateGensetAlarmStatParam iUpdateGensetAlarmStatParam;

    private RxAppCompatActivity rxAppCompatActivity;

    public GensetAlarmStatUpdateParamPresenter(RxAppCompatActivity activity, IUpdateGensetAlarmStatParam iUpdateGensetAlarmStatParam){
        this.rxAppCompatActivity = activity;
        this.iUpdateGensetAlarmStatParam = iUpdateGensetAlarmStatParam;
    }

    public void updateAlarmStatParam(Long id , String codeIds){
        Map<String , Object> map = new HashMap<>();
        map.put("id" , id);
        map.put("codeIds" , codeIds);
        // The result object is ignored on success, and cancellation is not forwarded, so a
        // cancelled request leaves the callback with neither notice.
        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                iUpdateGensetAlarmStatParam.updateGensetAlarmStatParamSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iUpdateGensetAlarmStatParam.updateGensetAlarmStatParamFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.updateGensetAlarmStatParameter(map);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * The screen that triggers the update implements this; neither method carries data beyond the
     * failure text.
     */
    public interface IUpdateGensetAlarmStatParam{

        void updateGensetAlarmStatParamSuccess();

        void updateGensetAlarmStatParamFailed(String msg);
    }
}
