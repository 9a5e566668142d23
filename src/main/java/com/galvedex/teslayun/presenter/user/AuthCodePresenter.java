/*
 * Each public method builds a final parameter map, wraps the matching IRequestServer call in a
 * Request, and hands it to request(). request() routes the reply to the single IGetAuthCode pair.
 * Because the map is captured by the anonymous Request, it is complete before the request is
 * queued, and all three calls go to the BASIC_MODULE service.
 */
package com.galvedex.teslayun.presenter.user;

import com.blankj.utilcode.util.DeviceUtils;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:获取验证码 (注册/换账号, 找回密码, 快捷登录).
 * <p>
 * The image code is bound to this device (IRequestServer.IMAGE_AUTH_URL carries the same
 * deviceId), so requests that check an image code send the deviceId too.
 */
public class AuthCodePresenter {

    private RxAppCompatActivity rxAppCompatActivity;
    private IGetAuthCode iGetAuthCode;

    public AuthCodePresenter(RxAppCompatActivity rxAppCompatActivity, IGetAuthCode iGetAuthCode) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iGetAuthCode = iGetAuthCode;
    }

    /**
     * 获取验证码
     *
     * @param type 0 手机, 1 邮箱
     */
    public void getAuthCode(String account, int type) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        // type goes as an Integer here, unlike getLoginAuthCode, where it is a String third-party
        // type.
        map.put("type", type);
        request(new Request() {
            @Override
            public Observable call(IRequestServer iRequestServer) {
                return iRequestServer.getAuthCode(map);
            }
        });
    }

    /**
     * 找回密码获取验证码
     */
    public void getAuthCodeForFindPassword(String account, String imageCode) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("imageCode", imageCode);
        // Must be the same id that fetched the image code, since the code is checked per device.
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        request(new Request() {
            @Override
            public Observable call(IRequestServer iRequestServer) {
                return iRequestServer.getAuthCodeForFindPassword(map);
            }
        });
    }

    /**
     * 快捷登录/第三方绑定获取验证码
     *
     * @param type 第三方登录类型 (WXUser.getType()), null for the plain code login
     */
    public void getLoginAuthCode(String imageCode, String account, String type) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("imageCode", imageCode);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        // The key is left out entirely rather than sent as null, so a plain code login carries no
        // type field.
        if (type != null) {
            map.put("type", type);
        }
        request(new Request() {
            @Override
            public Observable call(IRequestServer iRequestServer) {
                return iRequestServer.getLoginAuthCode(map);
            }
        });
    }

    /**
     * Shared by all three requests: success and failure both reach iGetAuthCode with the server's
     * message. A cancel calls nothing, so the screen gets no callback for it.
     */
    private void request(final Request call) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<String>() {
            @Override
            public void onRequestSuccess(String msg) {
                iGetAuthCode.getAuthCodeSuccess(msg);
            }

            @Override
            public void onRequestFailure(String error) {
                iGetAuthCode.getAuthCodeFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            // The wrapped Request runs only when CMRequestFunc asks for the Observable, with the
            // IRequestServer it supplies.
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return call.call(iRequestServer);
            }
        };
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * One-method callback, so each public method only names which IRequestServer call to make and
     * request() does the rest.
     */
    private interface Request {
        Observable call(IRequestServer iRequestServer);
    }

    /**
     * Both callbacks receive a String: the server's message on success and the error text on
     * failure.
     */
    public interface IGetAuthCode {
        void getAuthCodeSuccess(String msg);

        void getAuthCodeFailed(String msg);
    }
}
