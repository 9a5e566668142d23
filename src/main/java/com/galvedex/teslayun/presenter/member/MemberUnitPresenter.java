/*
 * Sends two member-unit requests through the shared CMRequestServer: one grants unit access in a
 * batch, the other fetches the gensets linked to one user in the current company. Each builds a
 * CMRequestFunc bound to the activity, whose getObservable supplies the server call. Successes go
 * to the optional IMemberUnitListener, and failures only show a toast.
 */
package com.galvedex.teslayun.presenter.member;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MemberUnitPresenter {

    private IMemberUnitListener listener;
    private RxAppCompatActivity rxAppCompatActivity;

    public MemberUnitPresenter(RxAppCompatActivity rxAppCompatActivity, IMemberUnitListener listener) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.listener = listener;
    }

    /**
     * params goes to the server as given; this method adds no keys.
     */
    public void batchAddTeslayunAuthority(Map<String, Object> params) {
        CMRequestServer.getInstance().request(new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                // listener may be null, and then success is silent.
                if (listener != null)
                    listener.addUnitSuccess();
            }

            // Failure only shows a toast; the listener has no failure callback.
            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.batchAddTeslayunAuthority(params);
            }
        });
    }

    public void queryUserUnitInfo(Long id) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<GensetVO>>() {

            @Override
            public void onRequestSuccess(List<GensetVO> gensetVOS) {
                if (listener != null)
                    listener.getUnitListSuccess(gensetVOS);
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            // Cancellation is ignored in both requests, so no callback fires.
            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String, Object> map = new HashMap<>();
                map.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));
                // userId is whatever id the caller passed; companyId comes from the "COMPANY_ID"
                // preference at the time getObservable runs.
                map.put("userId", id);
                return server.queryUserUnitInfo(map);
            }
        };
        // Runs without the progress indicator, unlike batchAddTeslayunAuthority, which keeps the
        // CMRequestFunc default.
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Both methods call it only on success.
     */
    public interface IMemberUnitListener {
        void addUnitSuccess();

        void getUnitListSuccess(List<GensetVO> gensetVOS);
    }

}
