/*
 * Marks one message notice as read on the server as a fire-and-forget call. It builds the
 * parameters, wraps the request in a CMRequestFunc bound to the given activity, and hands it to
 * the shared request server with no progress indicator. Success and cancel are ignored, and
 * failures are only logged.
 */
package com.galvedex.teslayun.presenter.setting;

import com.blankj.utilcode.util.LogUtils;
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

public class MessageNoticeReadPresenter {

    private RxAppCompatActivity rxAppCompatActivity;

    public MessageNoticeReadPresenter(RxAppCompatActivity rxAppCompatActivity){
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void readMessageNotice(String id) {
        User loginUseDetail = UserDBHelper.getInstance().queryLoginUser();
        final Map map = new HashMap();
        map.put("id", id);
        // deviceIds carries the logged-in user's id as a string. When no user is logged in the
        // parameter is left out and only id is sent.
        if (loginUseDetail != null) {
            map.put("deviceIds", String.valueOf(loginUseDetail.getId()));
        }
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {

            }

            @Override
            public void onRequestFailure(String message) {
                LogUtils.e(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.readMessageNotice(map);
            }
        };
        // Runs without a progress indicator because the user is shown nothing about the result.
        cmRequestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

}
