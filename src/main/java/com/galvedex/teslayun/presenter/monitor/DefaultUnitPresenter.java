/*
 * Fetches the default unit from the server and forwards the outcome to the IDefaultUnit callback
 * given at construction. getDefaultUnit builds a CMRequestFunc whose getObservable calls
 * server.getDefaultUnit, turns on the progress display and hands it to the CMRequestServer
 * singleton. On success the GensetVO goes to unitSuccess, and on failure the message goes to
 * unitFailed.
 */
package com.galvedex.teslayun.presenter.monitor;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 加载默认机组PRESENTER
 */
public class DefaultUnitPresenter {

    private Context context;
    private IDefaultUnit iDefaultUnit;

    public DefaultUnitPresenter(Context context, IDefaultUnit iDefaultUnit) {
        this.context = context;
        this.iDefaultUnit = iDefaultUnit;
    }

    public void getDefaultUnit() {
        // The map is sent empty because the default-unit call carries no parameters.
        Map dataMap = new HashMap<>();
        CMRequestFunc func = new CMRequestFunc<GensetVO>(new RequestListener<GensetVO>() {
            @Override
            public void onRequestSuccess(GensetVO genset) {
                iDefaultUnit.unitSuccess(genset);
            }

            @Override
            public void onRequestFailure(String message) {
                iDefaultUnit.unitFailed(message);
            }

            // A cancelled request calls neither unitSuccess nor unitFailed, so the view gets no
            // notice of it.
            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.getDefaultUnit(dataMap);
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    public interface IDefaultUnit {

        void unitSuccess(GensetVO gensetVO);

        void unitFailed(String message);
    }
}
