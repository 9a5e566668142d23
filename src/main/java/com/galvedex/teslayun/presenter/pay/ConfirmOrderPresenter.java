/*
 * Drives the order confirmation steps against the payment server: fetching the price, creating an
 * order code, and requesting the getWx and getZfb payment parameters. The logged-in user is read
 * from the local database only once, in the constructor, and that same record supplies the ids in
 * every request. Each method wraps its server call in a CMRequestFunc bound to the activity, turns
 * on progress and sends it through the PayRequestServer singleton. Results go straight to the
 * caller's listener.
 */
package com.galvedex.teslayun.presenter.pay;

import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.PayRequestServer;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.model.server.vo.pay.WxPayParamBean;
import com.galvedex.teslayun.util.LanguageUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 确认订单
 */
public class ConfirmOrderPresenter {

    private RxAppCompatActivity rxAppCompatActivity;

    /**
     * Fixed at construction, so a login change afterwards is not seen by this presenter; its
     * fields are read each time a request map is built.
     */
    private User user;
    public ConfirmOrderPresenter(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        user= UserDBHelper.getInstance().queryLoginUser();
    }

    //获取价格
    public void getPrice(RequestListener<PayOrderVO> requestListener){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(requestListener,rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                // The map is built inside getObservable, so its values are taken when the request
                // framework asks for the observable, not when getPrice is called.
                Map<String,Object> map = new HashMap<>();
                map.put("companyId",user.getDeptId());
                map.put("payUserId",user.getId());
                return server.getPrice(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        PayRequestServer.getInstance().request(cmRequestFunc);
    }

    public void createOrderCode(List<PayManagerVO> lisData, int payYear, RequestListener<PayOrderVO> requestListener){
        CMRequestFunc cmRequestFunc =new CMRequestFunc(requestListener,rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String,Object> map = new HashMap<>();
                map.put("companyId",user.getDeptId());
                map.put("payUserId",user.getId());
                map.put("payUserName",user.getUserAccount());
                // The caller's list goes into the map by reference, so its contents at the moment
                // the request is built are what gets sent.
                map.put("details",lisData);
                // The server receives payYear plus one, so a caller passing 0 sends 1 and a caller
                // passing 2 sends 3.
                map.put("payYear",payYear+1);
                return server.createOrderCode(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        PayRequestServer.getInstance().request(cmRequestFunc);
    }

    //获取微信支付
    public void getWx(String id,RequestListener<WxPayParamBean> requestListener){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(requestListener,rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String,Object> map = new HashMap<>();
                map.put("id",id);
                // The title is the language text looked up under "unittheme", with an empty string
                // passed as the second argument.
                map.put("title", LanguageUtil.getLanguageContent("unittheme",""));
                return server.getWx(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        PayRequestServer.getInstance().request(cmRequestFunc);
    }
    //获取支付宝支付
    public void getZfb(String id,RequestListener<String> requestListener){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(requestListener,rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String,Object> map = new HashMap<>();
                map.put("id",id);
                map.put("title",LanguageUtil.getLanguageContent("unittheme",""));
                return server.getZfb(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        PayRequestServer.getInstance().request(cmRequestFunc);
    }
}
