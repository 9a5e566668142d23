/*
 * Asks the server to sync data for a user account after login, tied to the given activity and
 * shown with a progress display that can't be cancelled. The outcome is only written to the log:
 * callers get no callback, and cancellation does nothing.
 */
package com.galvedex.teslayun.presenter.app;

import com.blankj.utilcode.util.LogUtils;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 用户登录后同步数据
 */
public class SyncDataPresenter {

    private RxAppCompatActivity rxAppCompatActivity;

    public SyncDataPresenter(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void syncData(String userAccount) {
        Map<String, String> map = new HashMap<>();
        // Only the account is sent, and the map is captured by the request function built below.
        map.put("userAccount", userAccount);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                LogUtils.e("同步成功");
            }

            @Override
            public void onRequestFailure(String error) {
                LogUtils.e("同步失败：" + error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.syncData(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
