/*
 * Pages through the logged-in user's payment orders. It plugs into QueryListPresenter:
 * requestMethod builds the request for the current page, and getList is overridden so that the
 * request is sent through the PayRequestServer singleton.
 */
package com.galvedex.teslayun.presenter.pay;

import android.content.Context;

import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.PayRequestServer;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class HistoryPayPresenter extends QueryListPresenter<PayOrderVO> {

    private User user;

    public HistoryPayPresenter(Context context, QueryListListener<PayOrderVO> queryListener) {
        super(context, queryListener);
        user= UserDBHelper.getInstance().queryLoginUser();
    }

    @Override
    public Observable requestMethod(IRequestServer server) {
        Map<String, Object> map = new HashMap<>();
        // pageIndex comes from the base class and is read each time the observable is built, so
        // the reused request picks up the current page.
        map.put("page", pageIndex);
        map.put("rows", AppConstant.ROWS);
        map.put("payUserId",user.getId());
        return server.getOrderList(map);
    }

    @Override
    public void getList(boolean isCancelable) {
        // The request function is created once and reused for later pages; each call only updates
        // the progress flag.
        if(requestFunc==null){
            requestFunc =new CMRequestFunc(getRequestListener(),context) {
                @Override
                public Observable getObservable(IRequestServer server) {
                    return requestMethod(server);
                }
            };
        }
        requestFunc.setShowProgress(isCancelable);
        PayRequestServer.getInstance().request(requestFunc);
    }
}
