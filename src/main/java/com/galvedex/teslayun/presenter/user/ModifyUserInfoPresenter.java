/*
 * Sends the caller's field map unchanged to modifyUserInfo and reports success or failure through
 * IModify, ignoring the reply body. setShowProgress must be called before modify, because the flag
 * is read when the request is built. Unlike the login presenters, no network service type is set.
 */
package com.galvedex.teslayun.presenter.user;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.Map;

import rx.Observable;

/**
 * Description:修改用户信息 ({id, 字段}); the caller updates the stored user on success.
 */
public class ModifyUserInfoPresenter {

    private Context context;
    private IModify iModify;
    /**
     * Defaults to true, so a progress dialog shows unless it is switched off before modify.
     */
    private boolean showProgress = true;

    public ModifyUserInfoPresenter(Context context, IModify iModify) {
        this.context = context;
        this.iModify = iModify;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Raw Map: keys and values go as given, and nothing here checks that an id is present.
     */
    public void modify(final Map map) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                iModify.modifySuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iModify.modifyFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.modifyUserInfo(map);
            }
        };
        requestFunc.setShowProgress(showProgress);
        // Non-cancelable, so the user cannot dismiss the dialog while the change is in flight.
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IModify {
        void modifySuccess();

        void modifyFailed(String error);
    }
}
