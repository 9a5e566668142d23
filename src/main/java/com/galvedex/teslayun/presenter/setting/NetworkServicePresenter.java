/*
 * Loads the network-service list outside the paged list framework and reports it through the
 * INetworkService callback. Unlike the activity-bound presenters, it builds the CMRequestFunc from
 * a plain Context and sends it through the shared request server without a progress indicator.
 * Success data and failure messages are forwarded unchanged, and cancellation is ignored.
 */
package com.galvedex.teslayun.presenter.setting;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;

import java.util.List;

import rx.Observable;

public class NetworkServicePresenter {

    private Context context;
    private INetworkService iNetworkService;

    public NetworkServicePresenter(Context context, INetworkService iNetworkService) {
        this.context = context;
        this.iNetworkService = iNetworkService;
    }

    public void getNetworkServiceList() {
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<List<NetworkServiceVO>>() {
            @Override
            public void onRequestSuccess(List<NetworkServiceVO> data) {
                iNetworkService.getNetworkServiceSuccess(data);
            }

            @Override
            public void onRequestFailure(String message) {
                iNetworkService.getNetworkServiceFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getNetworkServiceList();
            }
        };
        // Hiding progress keeps this a background fetch, so the caller learns the result only
        // through the callback.
        cmRequestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Callback for the caller; it gets no notice when the request is cancelled.
     */
    public interface INetworkService {
        void getNetworkServiceSuccess(List<NetworkServiceVO> list);

        void getNetworkServiceFailed(String message);
    }

}
