/*
 * register sends the account and password and only reports success; it neither logs in nor stores
 * anything. changeAccount sends the id, new account and code, and on success rewrites the stored
 * login row's account before telling the caller. Both show a non-cancelable progress dialog and
 * leave cancels unreported.
 */
package com.galvedex.teslayun.presenter.user;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:注册 / 更换账号.
 */
public class RegisterPresenter {

    private RxAppCompatActivity rxAppCompatActivity;
    private IRegister iRegister;

    public RegisterPresenter(RxAppCompatActivity rxAppCompatActivity, IRegister iRegister) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iRegister = iRegister;
    }

    /**
     * 注册 (手机号或邮箱)
     */
    public void register(String account, String pwd) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("password", pwd);
        // Raw listener: the reply body is ignored, and only success or the error text reaches
        // IRegister.
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                iRegister.registerSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iRegister.registerFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.register(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 更换账号: on success the stored login user gets the new account.
     */
    public void changeAccount(final Long userId, final String account, String authCode) {
        final Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("userAccount", account);
        map.put("code", authCode);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // The row is updated only when the stored login user has the same id. Otherwise
                // success is still reported, but no local row is touched.
                User user = UserDBHelper.getInstance().queryLoginUser();
                if (user != null && user.getId() != null && user.getId().equals(userId)) {
                    // Only the account field changes. The SP_LOGIN_INFO entry is not touched here,
                    // so it keeps the previous account.
                    user.setUserAccount(account);
                    UserDBHelper.getInstance().updateData(user);
                }
                // Called once the row is saved, and also when no matching row existed.
                iRegister.changeAccountSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iRegister.changeAccountFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.changeAccount(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        // Unlike register, no network service type is set for this request.
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * One success and one failure callback per request; cancels call none of them.
     */
    public interface IRegister {
        void registerSuccess();

        void registerFailed(String msg);

        void changeAccountSuccess();

        void changeAccountFailed(String msg);
    }
}
