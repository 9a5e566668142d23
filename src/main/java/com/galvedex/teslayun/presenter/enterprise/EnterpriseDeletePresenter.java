/*
 * Sends one delete-enterprise request and reports the outcome to a caller-supplied
 * IDeleteEnterprise. deleteEnterprise builds the parameter map and wraps a listener and the
 * endpoint call in a CMRequestFunc tied to the activity. It hands that to the shared
 * CMRequestServer, and the listener's success and failure callbacks forward to the interface.
 */
package com.galvedex.teslayun.presenter.enterprise;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EnterpriseDeletePresenter {

    private RxAppCompatActivity rxAppCompatActivity;
    private IDeleteEnterprise iDeleteEnterprise;

    public EnterpriseDeletePresenter(RxAppCompatActivity rxAppCompatActivity, IDeleteEnterprise iDeleteEnterprise) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iDeleteEnterprise = iDeleteEnterprise;
    }

    public void deleteEnterprise(Long compamyId, Long userId) {

        // The company id is sent under "id" and the second argument under "deptId". The anonymous
        // getObservable below captures this map, so it must stay effectively final and must not be
        // reassigned.
        Map map = new HashMap();
        map.put("id", compamyId);
        map.put("deptId", userId);

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object t) {
                iDeleteEnterprise.deleteEnterpriseSuccess();

            }

            @Override
            public void onRequestFailure(String error) {
                iDeleteEnterprise.deleteEnterpriseFailed(error);
            }

            // Cancellation is ignored, so the caller receives neither callback when a request is
            // cancelled.
            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {

                return iRequestServer.deleteEnterprise(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IDeleteEnterprise {
        void deleteEnterpriseSuccess();

        void deleteEnterpriseFailed(String error);
    }

}
