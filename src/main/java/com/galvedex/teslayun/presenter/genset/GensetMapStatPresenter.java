/*
 * Fetches units to place on a map, optionally filtered by status and alarm count, and passes the
 * returned list to IGensetMapStat. Both overloads build the same request and call
 * getGensetMapStat. The longer overload also shows a refresh toast after success when showProgress
 * is true. Null filters are left out, so with both null the server gets an empty map.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetMapStatsVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetMapStatPresenter {
    private Context context;
    private IGensetMapStat iGenset;

    public interface IGensetMapStat {
        void getGensetSuccess(List<GensetVO>list);
        void getGensetFailed(String msg);
    }

    public GensetMapStatPresenter(Context context, IGensetMapStat iGenset) {
        this.context = context;
        this.iGenset = iGenset;
    }

    /**
     * Here unitStatus is a String, while the other overload takes an Integer; both are stored
     * under the same key.
     */
    public void getGensetMapStat(String unitStatus, Integer alarmCount, boolean showProgress){
        Map<String, Object> map = new HashMap<>();
        if(unitStatus != null){
            map.put("unitStatus",unitStatus);
        }
        if(alarmCount != null){
            map.put("alarmCount",alarmCount);
        }
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<GensetMapStatsVO>() {
            @Override
            public void onRequestSuccess(GensetMapStatsVO gensetMapStatsVO) {
                // A null response produces no callback, so the caller hears neither success nor
                // failure.
                if(gensetMapStatsVO != null){
                    iGenset.getGensetSuccess(gensetMapStatsVO.getList());
                }
            }

            @Override
            public void onRequestFailure(String message) {
                iGenset.getGensetFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.getGensetMapStat(map);
            }
        };

        // showProgress is passed straight into the request's progress flag.
        cmRequestFunc.setShowProgress(showProgress);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Builds the same request as the first overload, but with unitStatus as an Integer, and
     * showProgress also decides whether a success toast appears.
     */
    public void getGensetMapStat(String gensetType,String networkStatus,String mainsStatus,String mainsSelect,String mainsReversed,
                                 float masterSectionSytle,double swLng,double neLng,
                                 Integer unitStatus, Integer alarmCount, boolean showProgress){
        Map<String, Object> map = new HashMap<>();
        if(unitStatus != null){
            map.put("unitStatus",unitStatus);
        }
        if(alarmCount != null){
            map.put("alarmCount",alarmCount);
        }
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<GensetMapStatsVO>() {
            @Override
            public void onRequestSuccess(GensetMapStatsVO gensetMapStatsVO) {
                if(gensetMapStatsVO != null){
                    iGenset.getGensetSuccess(gensetMapStatsVO.getList());
                }

                // The toast comes after the callback and fires even when the response is null, so
                // every successful call with showProgress true shows the refresh confirmation.
                if (showProgress){
                    Toaster.showLong(LanguageUtil.getLanguageContent("unitlocationrefreshsuccess","位置刷新成功"));
                }

            }

            @Override
            public void onRequestFailure(String message) {
                // Failures go to the caller without a toast.
                iGenset.getGensetFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.getGensetMapStat(map);
            }
        };

        cmRequestFunc.setShowProgress(showProgress);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

}
