/*
 * Fetches one unit's detail from the server by host id and forwards the outcome to the
 * IGetCatDetail callback given at construction. getCatDetailByHostId wraps the request in a
 * CMRequestFunc, whose getObservable names the server call, and submits it to the shared
 * CMRequestServer instance. Success and failure go straight to the callback; a cancel is dropped.
 */
package com.galvedex.teslayun.presenter.cat;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CatGetDetailPresenter {
    private  Context context;
    private  IGetCatDetail iGetCatDetail;
    public CatGetDetailPresenter(Context context, IGetCatDetail iGetCatDetail) {
        this.context = context;
        this.iGetCatDetail = iGetCatDetail;
    }

    public interface IGetCatDetail {
        void getCatDetailSuccess(CatVO cat);
        void getCatDetaiFailed(String msg);
    }

    public void getCatDetailByHostId(String catId, boolean isShowProgress) {
        final Map<String, Object> map = new HashMap<>();
        // The id argument is sent under the key "hostId". The map is final so the anonymous
        // getObservable can read it when the request runs.
        map.put("hostId", catId);
        CMRequestFunc catCMRequestFunc = new CMRequestFunc(new RequestListener<CatVO>() {
            @Override
            public void onRequestSuccess(CatVO catVO) {
               iGetCatDetail.getCatDetailSuccess(catVO);
            }

            @Override
            public void onRequestFailure(String msg) {
                iGetCatDetail.getCatDetaiFailed(msg);
            }

            // Cancellation reports nothing, so the callback hears neither success nor failure in
            // that case.
            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.getCatDetailByHostId(map);
            }
        };
        catCMRequestFunc.setShowProgress(isShowProgress);
        catCMRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(catCMRequestFunc);
    }
}
