/*
 * Builds the request for a paged list of User entries from getBlushFaceList. The only filter is
 * the company id held in shared preferences.
 */
package com.galvedex.teslayun.presenter.face;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BlushFaceManagePresenter extends QueryListPresenter<User> {

    public BlushFaceManagePresenter(Context context, QueryListListener<User> queryListListener) {
        super(context, queryListListener);
    }

    @Override
    public Observable requestMethod(IRequestServer iRequest) {
        Map<String, Object> dataMap = new HashMap<>();
        // Only the company id is sent, so the list is not narrowed to any one user. The id is read
        // each time a request is built, so a changed saved value applies on the next refresh.
        dataMap.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));
        return iRequest.getBlushFaceList(dataMap);
    }
}
