/*
 * Drives a paged runtime and energy list for one unit, optionally bounded by start and end dates.
 * The inherited pageIndex and queryListListener hold the paging state. requestMethod builds each
 * page request from the current page and filters. The overriding requestListener turns each
 * response into refresh, load-more or no-more-data events and then advances pageIndex. The
 * response's total is kept in runVO, which getRuntimeVO returns after a success.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetRuntimeVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetEnergyPresenter extends QueryListPresenter<GensetRuntimeVO> {


    public String startDate;
    public String endDate;
    public String keName;
    private String typeId;

    /**
     * The dates are read only when requestMethod builds a request, so a change applies from the
     * next page requested; the getters turn null into an empty string.
     */
    public void setTime(String startDate, String endDate, String keName) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.keName = keName;
    }

    public String getStartDate() {
        return startDate==null?"":startDate;
    }

    public String getEndDate() {
        return endDate==null?"":endDate;
    }

    public GensetRuntimeVO getRuntimeVO() {

        return  runVO;
    }

    private GensetRuntimeVO runVO;


    private Context context;
    public String allCount;
    private String rumElec;
    private String runEmission;
    private String todayEfficiency;
    private String runOil;
    private Long unitId;

    public GensetEnergyPresenter(Context context, QueryListListener<GensetRuntimeVO> queryListListener, String typeId, Long unitId) {
        super(context, queryListListener);
        this.context = context;
        this.unitId = unitId;
        this.typeId = typeId;
    }

    @Override
    public Observable requestMethod(IRequestServer apiService) {



        // Page size comes from GensetAlarmHistoryPresenter.ROWS. Null or empty dates are left out
        // of the map, so the request has no bound on that side.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("rows", GensetAlarmHistoryPresenter.ROWS);
        map.put("unitId", unitId);

        if (!StringUtils.isEmpty(startDate)) {

            map.put("startDate",  startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {

            map.put("endDate",  endDate);
        }
        map.put("typeId",  typeId);
        return apiService.getEnergyList(map);
    }


    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }

    protected RequestListener requestListener = new RequestListener<GensetRuntimeVO>() {


        @Override
        public void onRequestSuccess(GensetRuntimeVO result) {

            // A null response is ignored, leaving runVO, the list and pageIndex unchanged.
            if (result != null) {
                runVO=result.getTotal();
                List<GensetRuntimeVO> list = result.getList();

                // An empty later page signals the end without advancing pageIndex; on page 1 even
                // an empty or null list counts as a refresh. Example: at pageIndex 1, list [a, b]
                // refreshes and moves to 2; at 2, an empty list reports no more data and stays at
                // 2.
                if (pageIndex != 1 && (list == null || list.size() <= 0)) {
                    queryListListener.listNoMoreData();
                } else {
                    if (pageIndex == 1) {

                        queryListListener.refreshListSuccess(list);

                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    pageIndex++;
                }


            }
        }

        // A failure is shown as a long toast and is also forwarded to the listener.
        @Override
        public void onRequestFailure(String msg) {
            Toaster.showLong(msg);
            queryListListener.getListFailed(msg);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };

}
