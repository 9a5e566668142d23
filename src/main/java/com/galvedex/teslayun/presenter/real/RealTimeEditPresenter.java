/*
 * Sends two write requests for real-time display settings and reports each result to the callback
 * given at construction. One request saves an edited list of entries, and the other restores a
 * unit's view of a given type. Both methods build a map, wrap it in a CMRequestFunc whose
 * getObservable selects the server call, and submit it through the shared CMRequestServer. The
 * server's reply body is ignored: only success or failure is passed on, and cancellation produces
 * no callback.
 */
package com.galvedex.teslayun.presenter.real;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailEditVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RealTimeEditPresenter {

    /**
     * Holds one success and one failure callback per operation. The success callbacks carry no
     * data because the response is discarded.
     */
    public interface ISaveOrReductionRealTimeInfo {
    void saveRealTimeInfoSuccess();
    void saveRealTimeInfoFailed(String msg);
    void reductionRealTimeInfoSuccess();
    void reductionRealTimeInfoFailed(String msg);
}

    private Context context;
    private ISaveOrReductionRealTimeInfo iSaveOrReductionRealTimeInfo;

    public RealTimeEditPresenter(Context context, ISaveOrReductionRealTimeInfo iSaveOrReductionRealTimeInfo) {
        this.context = context;
        this.iSaveOrReductionRealTimeInfo = iSaveOrReductionRealTimeInfo;
    }

    /**
     * The whole list is sent under the single key list, so the server receives it as one array
     * field. An empty list is sent as is.
     */
    public void saveRealTimeInfo(List<RealTimeDetailEditVO> realTimeDetailEditVOList) {
        Map<String, Object> map = new HashMap<>();
        map.put("list", realTimeDetailEditVOList);
        // The listener is a raw RequestListener, so the result arrives as Object and is never
        // read.
        CMRequestFunc requestFunc = new CMRequestFunc<Object>(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                iSaveOrReductionRealTimeInfo.saveRealTimeInfoSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iSaveOrReductionRealTimeInfo.saveRealTimeInfoFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.saveRealTimeInfo(map);
            }
        };
        // The progress display is made non-cancelable, so the user cannot dismiss it while the
        // save runs. setShowProgress is left at its default here.
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * type is sent as viewType, the same key the hide request in RealTimeSettingPresenter uses for
     * the view category.
     */
    public void reductionRealTimeInfo(Long unitId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        map.put("viewType", type);
        CMRequestFunc requestFunc = new CMRequestFunc<Object>(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                iSaveOrReductionRealTimeInfo.reductionRealTimeInfoSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iSaveOrReductionRealTimeInfo.reductionRealTimeInfoFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.reductionRealTimeInfo(map);
            }
        };
        // As with the save, the progress display cannot be cancelled while the restore runs.
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
