/*
 * Builds the request for a paged list of GensetVO units, filtered by the given user's id and by
 * the company id stored in shared preferences. The inherited QueryListPresenter runs the request
 * and delivers the results to the listener.
 */
package com.galvedex.teslayun.presenter.face;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BlushFaceControlAuditPresenter extends QueryListPresenter<GensetVO> {
    /**
     * The user whose id scopes the unit query. It must be non-null by the time requestMethod runs,
     * because its id is read there without a check.
     */
    private User user;

    public BlushFaceControlAuditPresenter(Context context, QueryListListener<GensetVO> queryListListener, User user) {
        super(context, queryListListener);
        this.user = user;
    }

    @Override
    public Observable requestMethod(IRequestServer iRequest) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", user.getId());
        // The company id is read from the default SPUtils store when each request is built, so it
        // always reflects the value saved most recently under COMPANY_ID.
        dataMap.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));
        return iRequest.getUnitList(dataMap);
    }
}
