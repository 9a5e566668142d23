/*
 * Fetches the advert for a company without a progress dialog and passes the result or error to
 * IGetAdvert. A static list of company ids, shared by every instance, lets each company be asked
 * for only once while its id stays in the list.
 */
package com.galvedex.teslayun.presenter.app;

import android.content.Context;

import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.AdvertVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 获取广告
 * <p>
 */
public class AdvertPresenter {

    private Context context;
    private IGetAdvert iGetAdvert;
    // 相同的公司只请求一次广告
    public static List<Long> companyIds = new ArrayList<>();

    public AdvertPresenter(Context context, IGetAdvert iGetAdvert) {
        this.context = context;
        this.iGetAdvert = iGetAdvert;
    }

    public void getAdvert(Company company) {
        if (company != null) {
            // The id is recorded before the request is sent, so a failed or cancelled request is
            // not retried for that company.
            if (companyIds.contains(company.getId())) {
                return;
            } else {
                companyIds.add(company.getId());
            }
        }
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<AdvertVO>() {
            @Override
            public void onRequestSuccess(AdvertVO advertVO) {
                iGetAdvert.getAdvertSuccess(advertVO);
            }

            @Override
            public void onRequestFailure(String error) {
                iGetAdvert.getAdvertFailed(error);
            }

            // Cancellation is ignored, so the caller then gets neither callback.
            @Override
            public void onRequestCancel() {
            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                Map<String, Object> map = new HashMap<>();
                // The map is built when the request function asks for its observable, using the
                // company captured from the argument.
                map.put("companyId", company.getId());
                return iRequestServer.getAdvert(map);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IGetAdvert {
        void getAdvertSuccess(AdvertVO advertVO);

        void getAdvertFailed(String msg);
    }
}
