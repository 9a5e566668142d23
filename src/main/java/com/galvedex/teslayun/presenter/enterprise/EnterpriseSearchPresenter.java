/*
 * Runs a paged company search through QueryListPresenter, sending the current page, the fixed row
 * count and the search text on each request.
 */
package com.galvedex.teslayun.presenter.enterprise;

import android.content.Context;

import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EnterpriseSearchPresenter extends QueryListPresenter<Company> {

    public EnterpriseSearchPresenter(Context context, QueryListListener<Company> queryListListener) {
        super(context, queryListListener);
    }

    public String getSearch() {
        return search == null ? "" : search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    private String search;


    @Override
    public Observable requestMethod(IRequestServer iRequestServer) {
        Map map = new HashMap();
        map.put("page", pageIndex);
        map.put("rows", AppConstant.ROWS);
        // The field is read directly, so an unset search is sent as null, while getSearch returns
        // an empty string for the same state.
        map.put("search", search);
        return iRequestServer.getCompanyList(map);
    }
}
