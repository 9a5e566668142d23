/*
 * Looks up the companies tied to a given url and hands them to an IJurisdiction callback.
 * queryAddAuthority sends the url under the "url" key through server.queryAddAuthority, wrapped in
 * a CMRequestFunc and sent through the CMRequestServer singleton. The List<Company> goes to
 * inviteMemberSuccess and a failure message goes to inviteMemberFailed, with no toast of its own.
 */
package com.galvedex.teslayun.presenter.monitor;

import android.content.Context;

import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

//查看公司
public class JurisdictionPresenter {
    private Context context;
    private IJurisdiction iJurisdiction;

    public JurisdictionPresenter(Context context, IJurisdiction iJurisdiction) {
        this.context = context;
        this.iJurisdiction = iJurisdiction;
    }

    /**
     * Each call builds a new map and request, so repeated calls run independently of one another.
     */
    public void queryAddAuthority(String url) {
        Map dataMap = new HashMap<>();
        dataMap.put("url", url);
        CMRequestFunc func = new CMRequestFunc<List<Company>>(new RequestListener<List<Company>>() {
            @Override
            public void onRequestSuccess(List<Company> companyList) {
                iJurisdiction.inviteMemberSuccess(companyList);
            }

            @Override
            public void onRequestFailure(String message) {
                iJurisdiction.inviteMemberFailed(message);
            }

            // A cancelled request calls neither callback, so the view must not wait for one.
            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.queryAddAuthority(dataMap);
            }
        };
        func.setCancelableProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    public interface IJurisdiction {

        void inviteMemberSuccess(List<Company> companyList);

        void inviteMemberFailed(String message);
    }
}
