/*
 * Submits a join request for an invitation id and reports the result to an IJoinInvitation
 * callback. queryAddAuthority puts the id into the request map, wraps server.joinInvitation in a
 * CMRequestFunc with a cancelable progress setting, and sends it through the CMRequestServer
 * singleton. On success it works out an app flag from the returned CatVO. On failure it shows a
 * long toast and then notifies the callback.
 */
package com.galvedex.teslayun.presenter.monitor;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

//加入
public class JoinInvitationPresenter {
    private Context context;
    private IJoinInvitation iJurisdiction;

    public JoinInvitationPresenter(Context context, IJoinInvitation iJurisdiction) {
        this.context = context;
        this.iJurisdiction = iJurisdiction;
    }

    public void queryAddAuthority(String id) {
        Map dataMap = new HashMap<>();
        dataMap.put("id",id);
        CMRequestFunc func = new CMRequestFunc<CatVO>(new RequestListener<CatVO>() {
            @Override
            public void onRequestSuccess(CatVO vo) {
                // The flag is true only when the response is non-null and its app flag is exactly
                // "Y". A null body, "N" or lowercase "y" all give false, and vo is still passed on
                // even when it is null.
                boolean isApp = vo != null && "Y".equals(vo.getAppFlag());
                iJurisdiction.joinSuccess(vo, isApp);
            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
                iJurisdiction.joinFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.joinInvitation(dataMap);
            }
        };
        func.setCancelableProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    public interface IJoinInvitation {

        void joinSuccess(CatVO vo, boolean isAppFlag);

        void joinFailed(String message);
    }
}
