/*
 * Changes the logged-in user's password. settingNewPassword puts the user id, the old password and
 * the new password into a map, wraps IRequestServer.modifyPassword in a CMRequestFunc and sends it
 * through CMRequestServer. Success, or the error text on failure, goes to the ISettingPassword
 * view.
 */
package com.galvedex.teslayun.presenter.user;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:设置新密码 (旧密码 + 新密码); the server checks the old one.
 */
public class SettingNewPasswordPresenter {

    private Context context;
    private ISettingPassword iSettingPassword;

    public SettingNewPasswordPresenter(Context context, ISettingPassword iSettingPassword) {
        this.context = context;
        this.iSettingPassword = iSettingPassword;
    }

    public void settingNewPassword(Long userId, String oldPwd, String newPwd) {
        final Map<String, Object> map = new HashMap<>();
        // userId is a boxed Long stored as is, so a null id goes into the map as a null value with
        // no check here.
        map.put("id", userId);
        map.put("oldPassword", oldPwd);
        map.put("password", newPwd);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                iSettingPassword.settingPasswordSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iSettingPassword.settingPasswordFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.modifyPassword(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        // Unlike the reset flow, no network service type is set, so CMRequestFunc's own default
        // applies.
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface ISettingPassword {
        void settingPasswordSuccess();

        void settingPasswordFailed(String msg);
    }
}
