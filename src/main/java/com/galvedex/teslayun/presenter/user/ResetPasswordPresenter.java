/*
 * Sends the forgot-password reset. resetPassword puts the account, the new password and the
 * verification code into a request map. It then hands CMRequestServer a CMRequestFunc whose
 * getObservable calls IRequestServer.resetPassword, and reports the outcome to the IResetPassword
 * view. The presenter keeps only the context and the view callback, and every call builds its own
 * request.
 */
package com.galvedex.teslayun.presenter.user;

import android.content.Context;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:找回(重置)密码, with the code from AuthCodePresenter.getAuthCodeForFindPassword.
 */
public class ResetPasswordPresenter {

    private Context context;
    private IResetPassword iResetPassword;

    public ResetPasswordPresenter(Context context, IResetPassword iResetPassword) {
        this.context = context;
        this.iResetPassword = iResetPassword;
    }

    public void resetPassword(String account, String newPwd, String authCode) {
        // Final so the anonymous getObservable below can read it; these keys are the field names
        // passed to IRequestServer.resetPassword.
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("password", newPwd);
        map.put("code", authCode);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // The response body is not read; the view only learns that the call succeeded.
                iResetPassword.resetPasswordSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iResetPassword.resetPasswordFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.resetPassword(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IResetPassword {
        void resetPasswordSuccess();

        void resetPasswordFailed(String msg);
    }
}
