/*
 * Sends one logout request and reports the result to ILogout, toasting the error itself before
 * calling logoutFailed. It takes a plain Context rather than an activity. The progress dialog is
 * non-cancelable, so the request cannot be dismissed halfway.
 */
package com.galvedex.teslayun.presenter.user;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import rx.Observable;

/**
 * Description:退出登录. The local clean-up (password, token, login info, session) is the
 * caller's, in logoutSuccess.
 */
public class LogoutPresenter {

    private Context context;
    private ILogout iLogout;

    public LogoutPresenter(Context context, ILogout iLogout) {
        this.context = context;
        this.iLogout = iLogout;
    }

    public void logout() {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // The response body is ignored; only success matters.
                iLogout.logoutSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                // The toast is shown here for every caller, which is why logoutFailed can default
                // to doing nothing.
                Toaster.showLong(error);
                iLogout.logoutFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.logout();
            }
        };
        requestFunc.setCancelableProgress(false);
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Only logoutSuccess must be implemented; a screen with nothing to do on failure can rely on
     * the toast.
     */
    public interface ILogout {
        void logoutSuccess();

        /**
         * The message is already shown as a toast.
         */
        default void logoutFailed(String msg) {
        }
    }
}
