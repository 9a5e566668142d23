/*
 * Loads the company list through the shared QueryListPresenter machinery, with results delivered
 * to the QueryListListener<Company> given at construction.
 */
package com.galvedex.teslayun.presenter.enterprise;

import android.content.Context;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import rx.Observable;

public class EnterpriseGetListPresenter extends QueryListPresenter<Company> {

    public EnterpriseGetListPresenter(Context context, QueryListListener<Company> queryListListener) {
        super(context, queryListListener);
        // The service type is set in the constructor so it is in place before any request can be
        // made.
        setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
    }

    @Override
    public Observable requestMethod(IRequestServer iRequestServer) {
        return iRequestServer.getCompanyList();
    }
}
