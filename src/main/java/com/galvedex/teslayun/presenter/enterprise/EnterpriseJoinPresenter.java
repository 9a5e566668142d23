/*
 * Sends a join-company request built entirely by the caller and forwards the outcome to an
 * optional IJoinOrSwitch callback, without touching locally stored user or company data. The
 * request is wrapped in a CMRequestFunc and submitted through the shared CMRequestServer.
 */
package com.galvedex.teslayun.presenter.enterprise;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.Map;

import rx.Observable;

/**
 * @Description:企业加入或切换
 */

public class EnterpriseJoinPresenter {

    private IJoinOrSwitch iJoinOrSwitch;
    private Context context;

    public EnterpriseJoinPresenter(Context rxAppCompatActivity, IJoinOrSwitch iJoinOrSwitch) {
        this.context = rxAppCompatActivity;
        this.iJoinOrSwitch = iJoinOrSwitch;
    }

    public void joinOrSwitch(final Map<String, Object> map) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<Company>() {
            @Override
            public void onRequestSuccess(Company company) {

                // The callback may be null, in which case results are dropped. A null company is
                // passed on as is rather than treated as a failure.
                if (iJoinOrSwitch != null)
                    iJoinOrSwitch.joinOrSwitchSuccess(company);

            }

            @Override
            public void onRequestFailure(String error) {
                // The error is always shown as a long toast, even when no callback is set.
                Toaster.showLong(error);
                if (iJoinOrSwitch != null)
                    iJoinOrSwitch.joinOrSwitchFailed(error);

            }

            @Override
            public void onRequestCancel() {
            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.joinCompany(map);
            }
        };
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IJoinOrSwitch {
        void joinOrSwitchSuccess(Company company);

        void joinOrSwitchFailed(String error);
    }
}
