/*
 * Serves three separate requests. It overrides requestMethod of the QueryListPresenter base so
 * that each page request is built from the inherited pageIndex and the current search text. It
 * also makes two one-off requests: the banner adverts, delivered to an IGetAdvert callback, and a
 * silent record of the company the user picked. The search text is the only state of its own:
 * setSearch changes it for the next page request, and getSearch turns null into an empty string.
 */
package com.galvedex.teslayun.presenter.website;

import android.content.Context;

import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.AdvertVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.util.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 云官网列表: the companies whose web sites the user can open (paged, searchable), the banner
 * adverts above the list, and recording the site the user picked.
 */
public class WebSiteListPresenter extends QueryListPresenter<Company> {

    private static final String TAG = "WebSiteListPresenter";

    /**
     * Null until setSearch is called; it is read through getSearch, so null never reaches the
     * request.
     */
    private String search;

    public WebSiteListPresenter(Context context, QueryListListener<Company> queryListListener) {
        super(context, queryListListener);
    }

    public String getSearch() {
        // Never null: the list rows highlight this text.
        return search == null ? "" : search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public Observable requestMethod(IRequestServer iRequestServer) {
        // Example: with pageIndex 2 and search "abc" the map is page=2, rows=AppConstant.ROWS,
        // search="abc"; with no search set, search is "".
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("rows", AppConstant.ROWS);
        map.put("search", getSearch());
        return iRequestServer.queryWebSiteList(map);
    }

    /**
     * 获取轮播广告; an empty list when the server sends none.
     */
    public void queryBannerList(final IGetAdvert iGetAdvert, boolean showProgress) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<AdvertVO>>() {
            @Override
            public void onRequestSuccess(List<AdvertVO> list) {
                // A null body becomes a new empty list, so the callback never needs a null check.
                iGetAdvert.getAdvertSuccess(list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onRequestFailure(String error) {
                iGetAdvert.getAdvertFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.queryBannerListV5();
            }
        };
        // Unlike the other requests here, the caller decides whether progress is shown.
        requestFunc.setShowProgress(showProgress);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 记录用户选择的官网; nothing is shown for the answer.
     */
    public void addUserWebSite(Company company) {
        // A null company is dropped silently, before any request is built.
        if (company == null) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("companyId", company.getId());
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            // Nothing happens on success and a failure is only logged, so this record never
            // reaches the user.
            @Override
            public void onRequestSuccess(Object o) {
            }

            @Override
            public void onRequestFailure(String error) {
                Logs.w(TAG, "addUserWebSite failed: " + error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.addUserWebSite(map);
            }
        };
        // No progress is shown for this background record.
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IGetAdvert {
        void getAdvertSuccess(List<AdvertVO> list);

        void getAdvertFailed(String msg);
    }
}
