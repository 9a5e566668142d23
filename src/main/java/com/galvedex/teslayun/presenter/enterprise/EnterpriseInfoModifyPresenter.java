/*
 * Submits edited enterprise fields and tells an IModify callback whether the server accepted them.
 * modify passes the caller's map straight to the endpoint inside a CMRequestFunc tied to the
 * activity and submits it through the shared CMRequestServer.
 */
package com.galvedex.teslayun.presenter.enterprise;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.Observable;

/**
 * Description:企业信息修改.
 */

public class EnterpriseInfoModifyPresenter {

    private IModify iModify;
    private RxAppCompatActivity rxAppCompatActivity;

    public EnterpriseInfoModifyPresenter(RxAppCompatActivity rxAppCompatActivity, IModify iModify) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iModify = iModify;
    }

    /**
     * 修改企业信息
     */
    public void modify(final Map map) {

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object t) {
                iModify.modifySuccess();

            }

            @Override
            public void onRequestFailure(String error) {
                iModify.modifyFailed(error);
            }

            // A cancelled request produces no callback.
            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.modifyEnterpriseInfo(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IModify {
        void modifySuccess();

        void modifyFailed(String error);
    }
}
