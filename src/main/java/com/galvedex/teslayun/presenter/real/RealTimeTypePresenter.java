/*
 * Fetches the real-time type entries for a series and model and stores them locally.
 * getRealTimeVOList sends the series, model and unit id. A non-empty response has each entry
 * tagged, the stored type rows replaced through RealTimeDBHelper, and the optional
 * IGetRealTimeType callback notified. Failures go to the callback's failure method, and
 * cancellation is ignored.
 */
package com.galvedex.teslayun.presenter.real;

import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.RealTimeTypeVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RealTimeTypePresenter {
    private IGetRealTimeType iGetRealTimeType;
    private RxAppCompatActivity rxAppCompatActivity;

    /**
     * Without a callback, a fetch only updates the database.
     */
    public RealTimeTypePresenter(RxAppCompatActivity rxAppCompatActivity) {
        this(rxAppCompatActivity, null);
    }

    public RealTimeTypePresenter(RxAppCompatActivity rxAppCompatActivity, IGetRealTimeType iGetRealTimeType) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iGetRealTimeType = iGetRealTimeType;

    }

    public interface IGetRealTimeType {
        void getRealTimeVOTypeSuccess();

        void getRealTimeVOTypeFailed(String msg);
    }

    public void getRealTimeVOList(final String seriesName, final String modelName, final Long unitId) {
        // The initial capacity of 3 matches the three keys put below.
        Map<String, Object> map = new HashMap<>(3);
        map.put("seriesName", seriesName);
        map.put("modelName", modelName);
        map.put("unitId", unitId);
        CMRequestFunc requestFunc = new CMRequestFunc<RealTimeTypeVO>(new RequestListener<RealTimeTypeVO>() {
            @Override
            public void onRequestSuccess(RealTimeTypeVO realTimeTypeVO) {
                // A null response, a null list or an empty list skips the database and both
                // callbacks, so the view gets no signal. For example, a response with zero entries
                // leaves the old type rows in place.
                if (null != realTimeTypeVO && null != realTimeTypeVO.getContros() && realTimeTypeVO.getContros().size() > 0) {
                    // The series, model and REAL_TIME_TYPE marker are set on the server's objects
                    // themselves before insertion. The stored rows therefore carry the series and
                    // model this call asked for.
                    for (RealTime realTime : realTimeTypeVO.getContros()) {
                        realTime.setSeriesName(seriesName);
                        realTime.setModelName(modelName);
                        realTime.setRealTimeType(RealTime.REAL_TIME_TYPE);
                    }
                    // Type rows are cleared before the new entries are inserted, so the stored
                    // type set matches the latest non-empty response.
                    RealTimeDBHelper.getInstance().deleteAllRealTimeType();
                    RealTimeDBHelper.getInstance().insertData(realTimeTypeVO.getContros());

                    if (iGetRealTimeType != null) {
                        iGetRealTimeType.getRealTimeVOTypeSuccess();
                    }
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (iGetRealTimeType != null) {
                    iGetRealTimeType.getRealTimeVOTypeFailed(msg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getRealTimeType(map);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
