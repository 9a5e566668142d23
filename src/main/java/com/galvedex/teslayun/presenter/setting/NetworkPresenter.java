/*
 * Supplies the shared list presenter with the network-service list request, which takes no
 * parameters. Paging, result delivery and errors are left to the parent class, and
 * NetworkServicePresenter calls the same endpoint outside the list framework.
 */
package com.galvedex.teslayun.presenter.setting;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import rx.Observable;

public class NetworkPresenter extends QueryListPresenter<NetworkServiceVO> {
    public NetworkPresenter(Context context, QueryListListener<NetworkServiceVO> queryListListener) {
        super(context, queryListListener);
    }
    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        return requestServer.getNetworkServiceList();
    }

}
