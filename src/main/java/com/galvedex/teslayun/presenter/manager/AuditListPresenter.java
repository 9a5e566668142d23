/*
 * Pages through user review entries for the current company and submits a review decision for one
 * entry. requestMethod is the list request that QueryListPresenter runs. It is built from the
 * inherited pageIndex, a shared row count, the status fixed at construction and a search text set
 * through setSearch. appUserReview sends one AuditListVO. On success it posts that entry on the
 * default EventBus, finishes an activity through AppManager and toasts success.
 */
package com.galvedex.teslayun.presenter.manager;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.manager.AuditListVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.genset.GensetAlarmHistoryPresenter;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class AuditListPresenter extends QueryListPresenter<AuditListVO> {
    private String search;
    private String status;

    public AuditListPresenter(Context context, String status, QueryListListener<AuditListVO> listener) {
        super(context, listener);
        this.status = status;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        // The map is rebuilt for every page request, so a changed search or pageIndex applies to
        // the next load. search stays null until setSearch is called and is sent as null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        // The row count comes from GensetAlarmHistoryPresenter, so this list pages with the same
        // size.
        map.put("rows", GensetAlarmHistoryPresenter.ROWS);
        map.put("status", status);
        map.put("search", search);
        // The current company is read from the local database on each request, so one must exist
        // or this line throws.
        map.put("companyId", CompanyDBHelper.getInstance().queryCurrentCompany().getId());
        return requestServer.queryUserReview(map);
    }

    public void appUserReview(final AuditListVO auditListVO) {
        CMRequestFunc<Object> func = new CMRequestFunc<Object>(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object result) {
                // Posting before finishing the activity lets subscribers receive the reviewed
                // entry.
                EventBus.getDefault().post(auditListVO);
                AppManager.getAppManager().finishActivity();
                Toaster.showLong(LanguageUtil.getLanguageContent("systemoperatesuccessfully"));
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
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.appUserReview(auditListVO);
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }
}
