/*
 * Loads the line items of one past payment order from the payment server. orderDetail wraps
 * server.orderDetail in a CMRequestFunc bound to the activity, turns on progress, and sends it
 * through the PayRequestServer singleton. The List<PayManagerVO> result goes to the caller's
 * listener.
 */
package com.galvedex.teslayun.presenter.pay;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.PayRequestServer;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 历史详情
 */
public class HistoryDetailsPresenter {
    private RxAppCompatActivity rxAppCompatActivity;
    public HistoryDetailsPresenter(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void orderDetail(String id, RequestListener<List<PayManagerVO>> requestListener){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(requestListener,rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String,Object> map = new HashMap<>();
                // The parameter is named id, but the server receives it under the "code" key, so
                // callers must pass the order code.
                map.put("code",id);
                return server.orderDetail(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        PayRequestServer.getInstance().request(cmRequestFunc);

    }
}
