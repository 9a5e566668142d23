/*
 * Submits a unit's fence settings, built by the caller, and signals success to the view; failures
 * appear only as a long toast. The map is passed to the server unchanged, so the caller decides
 * every key.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.Map;

import rx.Observable;

public class GensetFencePresenter {

    private IGensetFence iGensetFence;
    private Context context;


    public GensetFencePresenter(Context context,IGensetFence iGensetFence){
        this.context = context;
        this.iGensetFence = iGensetFence;
    }

    /**
     * The map is used as given, not copied. The result object is dropped, and a null callback
     * simply skips the success notice.
     */
    public void addUnitFence(Map<String , Object> map){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object result) {
                if (iGensetFence != null){
                    iGensetFence.addFenceSuccess();
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.addUnitFence(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Only success is reported; there is no failure method because failures are toasted here.
     */
    public interface IGensetFence{
        void addFenceSuccess();
    }


}
