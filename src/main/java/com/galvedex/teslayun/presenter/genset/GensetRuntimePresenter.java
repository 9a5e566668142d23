/*
 * Loads the run records of one unit page by page, optionally limited to a start and end date, and
 * can also request the data for a single month. The first constructor builds its own listener that
 * feeds the list screen and records the total time in allTime; the second hands list and month
 * results to a listener supplied by the caller. requestMethod reads the dates on each page
 * request, so setTime must be called before refreshing for a range to apply.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetRuntimeVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 设备运行记录 Presenter
 */

public class GensetRuntimePresenter extends QueryListPresenter<GensetRuntimeVO> {

    private Long unitId;
    protected RequestListener requestListener;
    private Context context;
    public String startDate;
    public String endDate;
    /**
     * Set from each non-null response of the built-in listener; it keeps its last value when a
     * response is null.
     */
    public String allTime;

    public void setTime(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * The built-in callbacks below report through the inherited queryListListener.
     */
    public GensetRuntimePresenter(Context context, QueryListListener<GensetRuntimeVO> listener, Long unitId) {
        super(context, listener);

        requestListener = new RequestListener<GensetRuntimeVO>() {
            @Override
            public void onRequestSuccess(GensetRuntimeVO gensetRuntimeVO) {
                // A null response calls no listener method at all, so the list screen gets no
                // callback for it.
                if (gensetRuntimeVO != null) {
                    allTime = gensetRuntimeVO.getAllTime();
                    List<GensetRuntimeVO> gensetRuntimeVOS = gensetRuntimeVO.getList();
                    // Page 1 is always delivered, even with a null or empty list; a later page
                    // goes to listNoMoreData when its list is null or empty. Example: on pageIndex
                    // 3 an empty list calls listNoMoreData and leaves pageIndex at 3, so a further
                    // load-more asks for page 3 again.
                    if (pageIndex == 1 || (gensetRuntimeVOS != null && gensetRuntimeVOS.size() > 0)) {
                        if (pageIndex == 1) {
                            queryListListener.refreshListSuccess(gensetRuntimeVOS);
                        } else {
                            queryListListener.loadMoreListSuccess(gensetRuntimeVOS);
                        }
                        pageIndex++;
                    } else {
                        queryListListener.listNoMoreData();
                    }
                }

            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
                queryListListener.getListFailed(message);
            }

            @Override
            public void onRequestCancel() {
                queryListListener.requestListCancel();
            }
        };
        this.context = context;
        this.unitId = unitId;
    }

    /**
     * Passes null to the superclass as the list listener; list pages and month data both go to the
     * supplied requestListener, which getRequestListener returns.
     */
    public GensetRuntimePresenter(Context context, Long unitId, RequestListener requestListener) {
        super(context, null);

        new RequestListener<GensetRuntimeVO>() {
            @Override
            public void onRequestSuccess(GensetRuntimeVO gensetRuntimeVO) {
                if (gensetRuntimeVO != null) {
                    allTime = gensetRuntimeVO.getAllTime();
                    List<GensetRuntimeVO> gensetRuntimeVOS = gensetRuntimeVO.getList();
                    if (pageIndex == 1 || (gensetRuntimeVOS != null && gensetRuntimeVOS.size() > 0)) {
                        if (pageIndex == 1) {
                            queryListListener.refreshListSuccess(gensetRuntimeVOS);
                        } else {
                            queryListListener.loadMoreListSuccess(gensetRuntimeVOS);
                        }
                        pageIndex++;
                    } else {
                        queryListListener.listNoMoreData();
                    }
                }

            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
                queryListListener.getListFailed(message);
            }

            @Override
            public void onRequestCancel() {
                queryListListener.requestListCancel();
            }
        };
        this.context = context;
        this.unitId = unitId;
        this.requestListener = requestListener;
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("page", pageIndex);
        // Page size comes from GensetAlarmHistoryPresenter.ROWS, shared with that presenter.
        dataMap.put("rows", GensetAlarmHistoryPresenter.ROWS);
        dataMap.put("unitId", unitId);

        // Dates judged empty by StringUtils.isEmpty are left out of the map rather than sent as
        // empty values.
        if (!StringUtils.isEmpty(startDate)) {
            dataMap.put("startDate", startDate);
        }

        if (!StringUtils.isEmpty(endDate)) {
            dataMap.put("endDate", endDate);
        }

        return requestServer.queryList(dataMap);
    }

    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }

    /**
     * Runs outside the paged flow: pageIndex is untouched, and the result goes to the same
     * requestListener used for list pages, so whichever listener the constructor installed
     * receives it.
     */
    public void queryDataMonth(String runDate) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("unitId", unitId);
        dataMap.put("runDate", runDate);

        CMRequestFunc cmRequestFunc = new CMRequestFunc(requestListener, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.queryDataMonth(dataMap);
            }
        };
        CMRequestServer.getInstance().request(cmRequestFunc);
    }
}
