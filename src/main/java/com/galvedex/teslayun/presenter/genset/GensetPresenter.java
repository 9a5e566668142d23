/*
 * Builds the paged equipment-list query from filter fields set by the caller and turns each page
 * response into refresh, load-more or no-more-data calls on the QueryListListener. The setters and
 * setParameter overloads only store values, and requestMethod copies them into the request map on
 * every page fetch, so filters must be set before refreshing. The same response body also carries
 * statistics, which go to the optional IGensetStatisticsVO callback after the list is delivered.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 设备 Presenter
 */

public class GensetPresenter extends QueryListPresenter<GensetVO> {

    private String order;
    private String sort;

    private Integer rows;
    private String unitStatus, search,appStatis, followStatus;
    private Integer alarmCount;

    private String groupId;

    private Long deptId;

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns an empty string instead of null, but requestMethod reads the field directly, so a
     * null group id still goes into the request map as null.
     */
    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Same null-to-empty rule as getGroupId; the request map still uses the raw sort and order
     * fields.
     */
    public String getSort() {
        return sort == null ? "" : sort;
    }

    public String getOrder() {
        return order == null ? "" : order;
    }



    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    private QueryListListener<GensetVO> queryListListener;
    private IGensetStatisticsVO iGensetStatisticsVO;

    public GensetPresenter(Context context, QueryListListener<GensetVO> queryListListener, IGensetStatisticsVO iGensetStatisticsVO) {
        super(context, queryListListener);
        this.queryListListener = queryListListener;
        this.iGensetStatisticsVO = iGensetStatisticsVO;
    }

    /**
     * Leaves deptId, search, sort and the other filters untouched, so values from earlier setters
     * or the other overload stay in every later request.
     */
    public void setParameter(Integer rows, String unitStatus, Integer alarmCount, String appStatis) {
        this.rows = rows;
        this.unitStatus = unitStatus;
        this.alarmCount = alarmCount;
        this.appStatis = appStatis;
    }

    /**
     * Does not reset unitStatus or alarmCount, so values from the four-argument overload remain in
     * the request.
     */
    public void setParameter(Integer rows, String appStatis, Long deptId) {
        this.rows = rows;
        this.deptId = deptId;
        this.appStatis = appStatis;
    }

    /**
     * Skips the refresh while the inherited isRequest flag is set; every callback of
     * requestListener clears it, so a new refresh is accepted only after the previous response,
     * failure or cancel.
     */
    @Override
    public void refreshList(boolean isBaseRequest) {
        if (!isRequest) {
            super.refreshList(isBaseRequest);
        }
    }


    @Override
    public Observable requestMethod(IRequestServer requestServer) {

        // pageIndex is the inherited page counter, which the success callback advances after each
        // delivered page.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("page", pageIndex);
        dataMap.put("rows", rows);
        dataMap.put("unitStatus", unitStatus);
        dataMap.put("alarmCount", alarmCount);
        dataMap.put("appStatis", appStatis);
        dataMap.put("search", search);
        dataMap.put("sort", sort);
        dataMap.put("order", order);
        dataMap.put("followStatus", followStatus);
        dataMap.put("groupId", groupId);
        dataMap.put("deptId", deptId);

        return requestServer.getGensetList(dataMap);
    }

    private RequestListener requestListener = new RequestListener<GensetStatisticsVO>() {
        @Override
        public void onRequestSuccess(GensetStatisticsVO t) {
            isRequest = false;
            // Page 1 always produces a list callback, with an empty list when the body is null; a
            // later page with a null body goes to listNoMoreData. A non-null body on a later page
            // is delivered even if its list is empty.
            if (pageIndex == 1 || t!= null) {
                if (t == null) {
                    queryListListener.refreshListSuccess(new ArrayList<>());
                } else {
                    List<GensetVO> gensetVOS = t.getList();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(gensetVOS);
                    } else {
                        queryListListener.loadMoreListSuccess(gensetVOS);
                    }
                    // Example: after page 1 is delivered pageIndex becomes 2, so the next
                    // requestMethod call asks for page 2.
                    pageIndex ++;
                }
                // Also runs on page 1 with a null body, so the statistics callback must accept
                // null.
                if (iGensetStatisticsVO != null) {
                    iGensetStatisticsVO.getGensetStatisticsVO(t);
                }
            } else {
                queryListListener.listNoMoreData();
            }
        }

        @Override
        public void onRequestFailure(String message) {
            Toaster.showLong(message);
            isRequest = false;
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            isRequest = false;
            queryListListener.requestListCancel();
        }
    };

    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }

    /**
     * Gives the screen the whole response body, statistics included, alongside the list.
     */
    public interface IGensetStatisticsVO {
        void getGensetStatisticsVO(GensetStatisticsVO gensetStatisticsVO);
    }
}
