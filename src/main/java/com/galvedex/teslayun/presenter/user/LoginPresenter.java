/*
 * Four login routes build a parameter map and go through the private request(). It treats a reply
 * without a user as a failure and otherwise saves the user before calling loginSuccess. wxLogin
 * has its own handler because there a missing user means the account still has to be bound.
 * saveLoginUser is static, so it can be called without a presenter, and it always runs before
 * loginSuccess, so the screen already finds the stored user. Every request uses the BASIC_MODULE
 * service.
 */
package com.galvedex.teslayun.presenter.user;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.LoginVO;
import com.galvedex.teslayun.util.JsonParseUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.platform.server.login.bean.WXUser;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:登录 (账号密码、验证码、第三方、自动登录).
 * <p>
 * Every successful login stores the user as the single login row, its company id under
 * AppConstant.COMPANY_ID and the login info under AppConstant.SP_LOGIN_INFO; logout clears the
 * password, the token and the login info again.
 */
public class LoginPresenter {

    /**
     * 登录方式, kept in the login info
     */
    public static final String LOGIN_TYPE_PASSWORD = "password";
    public static final String LOGIN_TYPE_CODE = "code";
    public static final String LOGIN_TYPE_THIRD = "third";

    private RxAppCompatActivity rxAppCompatActivity;
    private ILogin iLogin;

    public LoginPresenter(RxAppCompatActivity rxAppCompatActivity, ILogin iLogin) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iLogin = iLogin;
    }

    /**
     * 账号密码登录
     */
    public void login(final String account, final String password) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("password", password);
        // The typed password is passed separately so saveLoginUser can store it for automatic
        // login; a progress dialog is shown.
        request(map, password, LOGIN_TYPE_PASSWORD, true, new Request() {
            @Override
            public Observable call(IRequestServer iRequestServer) {
                return iRequestServer.login(map);
            }
        });
    }

    /**
     * 自动登录: the stored user logs in again with its saved password and token, without a
     * progress dialog (the session id does not outlive the app).
     */
    public void autoLogin(final User user) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", user.getUserAccount());
        map.put("password", user.getPassword());
        // Both values come from the stored row, so a row that never had a password saved sends
        // null.
        map.put("userToken", user.getUserToken());
        // Passes the stored password back so it is kept, and records the session as a password
        // login whatever route first created the row.
        request(map, user.getPassword(), LOGIN_TYPE_PASSWORD, false, new Request() {
            @Override
            public Observable call(IRequestServer iRequestServer) {
                return iRequestServer.autoLogin(map);
            }
        });
    }

    /**
     * 验证码登录: the code comes from AuthCodePresenter.getLoginAuthCode.
     */
    public void codeLogin(String account, String code) {
        // Same endpoint as the third-party bind with no openid, which request() records as
        // LOGIN_TYPE_CODE.
        wxBindAndLogin(account, code, null);
    }

    /**
     * 绑定手机/邮箱并登录 (openid of the third-party login); without openid it is the code login.
     */
    public void wxBindAndLogin(String account, String code, String openid) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("code", code);
        // A blank openid is omitted, turning the same endpoint into a code login.
        if (StringUtils.isNotBlank(openid)) {
            map.put("openid", openid);
        }
        // No password is passed. If the stored row belongs to the same user, saveLoginUser keeps
        // its password; for a new user the row has none, so automatic login would send null.
        request(map, null, StringUtils.isNotBlank(openid) ? LOGIN_TYPE_THIRD : LOGIN_TYPE_CODE, true, new Request() {
            @Override
            public Observable call(IRequestServer iRequestServer) {
                return iRequestServer.wxBindAndLogin(map);
            }
        });
    }

    /**
     * 第三方(微信/Facebook)登录: an openid that no account is bound to yet comes back without a
     * user, and the caller is asked to bind a phone or e-mail (ILogin.bindPhone).
     */
    public void wxLogin(final WXUser wxUser) {
        final Map<String, Object> map = new HashMap<>();
        map.put("openid", wxUser.getOpenid());
        map.put("type", wxUser.getType());
        map.put("nickname", wxUser.getNickname());
        map.put("headimgurl", wxUser.getHeadimgurl());
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<LoginVO>() {
            @Override
            public void onRequestSuccess(LoginVO loginVO) {
                // A null reply or a missing user means the openid has no bound account. Nothing is
                // saved, and bindPhone receives the same WXUser.
                if (loginVO == null || loginVO.getUser() == null) {
                    iLogin.bindPhone(wxUser);
                } else {
                    // Passes null as the password, so only an earlier password of the same user
                    // survives.
                    saveLoginUser(loginVO, null, LOGIN_TYPE_THIRD);
                    iLogin.loginSuccess(loginVO);
                }
            }

            @Override
            public void onRequestFailure(String error) {
                iLogin.loginFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.wxLogin(map);
            }
        };
        // Unlike request(), the progress options are left as CMRequestFunc has them.
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        CMRequestServer.getInstance().request(requestFunc);
    }

    private void request(final Map<String, Object> map, final String password, final String loginType,
                         boolean showProgress, final Request call) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<LoginVO>() {
            @Override
            public void onRequestSuccess(LoginVO loginVO) {
                // Unlike wxLogin, a reply without a user is a failure here, reported with the
                // translated "apploginfailed" text.
                if (loginVO == null || loginVO.getUser() == null) {
                    iLogin.loginFailed(LanguageUtil.getLanguageContent("apploginfailed", "登录失败"));
                    return;
                }
                saveLoginUser(loginVO, password, loginType);
                iLogin.loginSuccess(loginVO);
            }

            @Override
            public void onRequestFailure(String error) {
                iLogin.loginFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return call.call(iRequestServer);
            }
        };
        // showProgress is false only for autoLogin. Wherever a dialog shows, it is set
        // non-cancelable, so the user cannot dismiss it mid-login.
        requestFunc.setShowProgress(showProgress);
        requestFunc.setCancelableProgress(false);
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 保存登录用户: one user row only (another account's row is removed first); the password is
     * kept for the automatic login (the server never sends it back), a network service chosen on
     * this device stays when the server names none.
     */
    public static void saveLoginUser(LoginVO loginVO, String password, String loginType) {
        User user = loginVO.getUser();
        // Only one login row is kept, so the existing row decides how the new user is merged.
        User old = UserDBHelper.getInstance().queryLoginUser();
        if (old != null) {
            // Same id: the reply replaces the row but keeps the stored password. When the reply
            // has no service URL, it also keeps the stored service URL and name, both together.
            if (old.getId() != null && old.getId().equals(user.getId())) {
                user.setPassword(old.getPassword());
                if (StringUtils.isBlank(user.getNetworkServiceUrl())) {
                    user.setNetworkServiceUrl(old.getNetworkServiceUrl());
                    user.setNetworkServiceName(old.getNetworkServiceName());
                }
            } else {
                // A different account, or an old row with a null id: every User row is removed, so
                // neither the old password nor the old service choice carries over.
                UserDBHelper.getInstance().deleteAllData(new User());
            }
        }
        // A non-null password overrides whatever was kept. Null leaves the kept one, e.g. a code
        // login by the same user keeps the earlier password.
        if (password != null) {
            user.setPassword(password);
        }
        UserDBHelper.getInstance().updateData(user);
        // Written only when the user has a deptId, stored as a long; otherwise the previous
        // COMPANY_ID value stays.
        if (user.getDeptId() != null) {
            SPUtils.getInstance().put(AppConstant.COMPANY_ID, user.getDeptId().longValue());
        }
        // The login info holds only the account and the login type, as JSON, with no password.
        Map<String, Object> loginInfo = new HashMap<>();
        loginInfo.put("userAccount", user.getUserAccount());
        loginInfo.put("loginType", loginType);
        SPUtils.getInstance().put(AppConstant.SP_LOGIN_INFO, JsonParseUtil.objToJson(loginInfo));
    }

    private interface Request {
        Observable call(IRequestServer iRequestServer);
    }

    /**
     * bindPhone is called only from wxLogin, never from the shared request() path.
     */
    public interface ILogin {
        void loginSuccess(LoginVO loginVO);

        void loginFailed(String msg);

        /**
         * 第三方账号未绑定手机/邮箱
         */
        void bindPhone(WXUser wxUser);
    }
}
