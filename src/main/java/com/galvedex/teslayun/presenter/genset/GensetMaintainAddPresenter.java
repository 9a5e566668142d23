/*
 * Creates a maintenance type or flow entry from a map the caller builds, and tells the caller when
 * it succeeds. Whether reminderDays is present in the map decides which server call is made.
 * Failures are only shown as a toast, and the request runs with its progress flag set.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;

import java.util.Map;

import rx.Observable;

public class GensetMaintainAddPresenter {
    private Context context;
    private IGensetMaintain iGensetMaintain;

    public interface IGensetMaintain {
        void addTypeSuccess();
    }

    public GensetMaintainAddPresenter(Context context, IGensetMaintain iGensetMaintain) {
        this.context = context;
        this.iGensetMaintain = iGensetMaintain;
    }


    public void addMaintainTypeNew(Map<String, Object> map) {
        CMRequestFunc func = new CMRequestFunc(new RequestListener<GensetMaintainTypeVO>() {
            @Override
            public void onRequestSuccess(GensetMaintainTypeVO gensetMaintainTypeVO) {
                // The callback may be null, in which case a success has no visible effect here.
                if (iGensetMaintain != null) {
                    iGensetMaintain.addTypeSuccess();
                }
            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                // A missing or null reminderDays goes to addflow. Any value, even 0, goes to
                // addMaintainTypeNew.
                if (map.get("reminderDays") == null) {
                    return iRequestServer.addflow(map);
                } else {
                    return iRequestServer.addMaintainTypeNew(map);
                }
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }

}
