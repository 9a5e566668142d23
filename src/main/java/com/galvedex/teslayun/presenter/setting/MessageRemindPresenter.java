/*
 * Fetches the message-reminder list once per call and reports the outcome through the
 * IMessageRemindList callback given to the constructor. The request is wrapped in a CMRequestFunc
 * bound to the activity and sent through the shared request server. On success the list is passed
 * on as received, on failure the message is passed on, and a cancel produces no callback.
 */
package com.galvedex.teslayun.presenter.setting;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.MessageRemindVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class MessageRemindPresenter {

    private RxAppCompatActivity rxAppCompatActivity;
    private IMessageRemindList iMessageRemindList;

    public MessageRemindPresenter(RxAppCompatActivity rxAppCompatActivity, IMessageRemindList iMessageRemindList) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iMessageRemindList = iMessageRemindList;
    }

    public void getMessageRemindList() {
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<List<MessageRemindVO>>() {
            @Override
            public void onRequestSuccess(List<MessageRemindVO> data) {
                iMessageRemindList.getMessageRemindListSuccess(data);
            }

            @Override
            public void onRequestFailure(String message) {
                iMessageRemindList.getMessageRemindListFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getMessageRemindList();
            }
        };
        // Makes the progress indicator non-cancellable by the user, so the request runs until it
        // succeeds or fails.
        cmRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Implemented by the caller; one of the two methods runs for each completed request, and
     * neither runs on cancel.
     */
    public interface IMessageRemindList {
        void getMessageRemindListSuccess(List<MessageRemindVO> list);

        void getMessageRemindListFailed(String message);
    }
}
