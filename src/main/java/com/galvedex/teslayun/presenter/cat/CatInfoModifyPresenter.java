/*
 * Sends unit-info changes to the server and reports only success or a failure message through
 * IModify. Both request methods follow the same path: build a parameter map, wrap it in a
 * CMRequestFunc whose getObservable picks the server call, mark its progress as not cancelable,
 * and submit it to the CMRequestServer singleton. The response body is ignored.
 */
package com.galvedex.teslayun.presenter.cat;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public   class CatInfoModifyPresenter { // 机组信息修改
    private IModify iModify;
    private RxAppCompatActivity rxAppCompatActivity;
    public CatInfoModifyPresenter(RxAppCompatActivity rxAppCompatActivity, IModify iModify) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iModify = iModify;
    }

    public interface IModify {
        void modifySuccess();
        void modifyFailed(String msg);
    }

    /**
     * Passes the caller's map unchanged to the server's catRegister call, so the caller must
     * supply every field the server expects. The map is read when getObservable runs, so changing
     * it before then changes what is sent.
     */
    public void modify(final Map map) {
        CMRequestFunc objectCMRequestFunc = new CMRequestFunc(new RequestListener<Object>(){
            @Override
            public void onRequestSuccess(Object t) {
                iModify.modifySuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iModify.modifyFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.catRegister(map);
            }
        };
        objectCMRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(objectCMRequestFunc);
    }

    /**
     * Updates a single field: hostId plus one caller-chosen key, e.g. modifyControlCode("H1",
     * "name", "42") sends {hostId=H1, name=42}. If key is "hostId", the second put overwrites the
     * id.
     */
    public void modifyControlCode(String hostId, String key, String value) {
        final Map param = new HashMap();
        param.put("hostId", hostId);
        param.put(key, value);
        CMRequestFunc objectCMRequestFunc = new CMRequestFunc(new RequestListener<Object>(){
            @Override
            public void onRequestSuccess(Object t) {
                iModify.modifySuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iModify.modifyFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.modifyControlCode(param);
            }
        };
        objectCMRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(objectCMRequestFunc);
    }
}
