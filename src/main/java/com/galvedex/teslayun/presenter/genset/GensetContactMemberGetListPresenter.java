/*
 * Supplies the unit-scoped request for the shared list presenter: QueryListPresenter drives the
 * request and delivers User lists to the listener. This subclass only builds the call, filtering
 * contact members by the unit id fixed at construction. No page or row parameters are sent.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GensetContactMemberGetListPresenter extends QueryListPresenter<User> {

    private Long unitId;

    public GensetContactMemberGetListPresenter(Context context, QueryListListener<User> queryListListener, Long unitId) {
        super(context, queryListListener);
        this.unitId = unitId;
    }

    @Override
    public Observable requestMethod(IRequestServer apiService) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        return apiService.getContactMember(map);
    }
}
