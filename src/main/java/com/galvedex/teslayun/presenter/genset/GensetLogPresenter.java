/*
 * Pages through login records for one unit, optionally limited by a date range and a search term.
 * requestMethod builds each request from the current pageIndex and from the filter fields that
 * setTime stores. Responses go to the listener returned by getRequestListener. That listener
 * stores the total in allCount, tells the list whether it was refreshed, extended or has run out,
 * and advances pageIndex after each page it delivers.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetDataVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetLogVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetLogPresenter extends QueryListPresenter<GensetLogVO> {
    private Long unitId;
    private Context context;
    public String startDate;
    public String endDate;
    public String keName;
    public String allCount;
    /**
     * New filters apply from the next requestMethod call; pageIndex is not reset here.
     */
    public void setTime(String startDate, String endDate, String keName) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.keName = keName;
    }
    public GensetLogPresenter(Context context, QueryListListener<GensetLogVO> queryListListener, Long unitId) {
        super(context, queryListListener);
        this.context = context;
        this.unitId = unitId;
    }

    @Override
    public Observable requestMethod(IRequestServer iRequestServer) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("rows", GensetAlarmHistoryPresenter.ROWS);
        map.put("unitId", unitId);
        // Empty or null dates are left out of the map, but search is always put in, even when
        // keName is null.
        if (!StringUtils.isEmpty(startDate)) {
            map.put("queryBeginDate", startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            map.put("queryEndDate", endDate);
        }
        map.put("search", keName);

        return iRequestServer.queryAppLoginRecord(map);
    }

    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }

    protected RequestListener requestListener = new RequestListener<GensetDataVO<GensetLogVO>>() {

        @Override
        public void onRequestSuccess(GensetDataVO<GensetLogVO> gensetDataVO) {
            // A null response is dropped without any listener call.
            if (gensetDataVO != null) {
                allCount = gensetDataVO.getTotal();
                List<GensetLogVO> data = gensetDataVO.getRows();

                // Page 1 always reaches refreshListSuccess, even with no rows. A later empty page
                // calls listNoMoreData and leaves pageIndex as it is; for example, at pageIndex 3
                // with no rows, pageIndex stays 3.
                if (pageIndex != 1 && (data == null || data.size() <= 0)) {
                    queryListListener.listNoMoreData();
                } else {
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(data);
                    } else {
                        queryListListener.loadMoreListSuccess(data);
                    }
                    pageIndex++;
                }
            }
        }

        @Override
        public void onRequestFailure(String message) {
            Toaster.showLong(message);
            // The message is shown as a toast and also passed on so the list can leave its loading
            // state.
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };
}
