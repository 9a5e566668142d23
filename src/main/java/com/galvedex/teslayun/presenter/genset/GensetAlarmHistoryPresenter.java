/*
 * Pages through genset alarm history between two dates and also delivers summary statistics with
 * the first page. The inherited QueryListPresenter calls requestMethod to build each request and
 * uses the listener from getRequestListener. Both read the inherited pageIndex, which this class
 * advances only after a non-null page arrives. Call setParameter before querying; otherwise both
 * dates are sent as null.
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

public class GensetAlarmHistoryPresenter extends QueryListPresenter<GensetVO> {
    /**
     * The page size sent as rows, so each request asks for up to 20 entries.
     */
    public static final Integer ROWS = 20;
    /**
     * This class's own reference to the list listener, used by the overridden request listener
     * below.
     */
    private QueryListListener<GensetVO> queryListListener;
    private String startDate;
    private String endDate;
    private IGensetAlarmHistoryStatistics iGensetAlarmHistoryStatistics;

    public GensetAlarmHistoryPresenter(Context context, final QueryListListener<GensetVO> queryListListener, IGensetAlarmHistoryStatistics iGensetAlarmHistoryStatistics) {
        super(context, queryListListener);
        this.iGensetAlarmHistoryStatistics = iGensetAlarmHistoryStatistics;
        this.queryListListener = queryListListener;
    }

    public void setParameter(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected RequestListener getRequestListener() {
        return new RequestListener<GensetStatisticsVO>() {
            @Override
            public void onRequestSuccess(GensetStatisticsVO data) {
                // A null body on a later page means there is no more data. On page 1 it means the
                // result is empty, so both the list and the statistics are given empty lists. For
                // example, pageIndex 3 with a null body calls listNoMoreData, while pageIndex 1
                // with a null body refreshes with empty lists.
                if (pageIndex != 1 && data == null) {
                    queryListListener.listNoMoreData();
                } else if (data == null) {
                    queryListListener.refreshListSuccess(new ArrayList<>());
                    iGensetAlarmHistoryStatistics.getAlarmHistoryStatistics(new ArrayList<GensetVO>());
                } else {
                    List<GensetVO> list = data.getList();
                    // Page 1 replaces the shown list, and later pages append to it.
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(list);
                        if (iGensetAlarmHistoryStatistics != null) {
                            iGensetAlarmHistoryStatistics.getAlarmHistoryStatistics(data.getStatisList());
                        }
                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    if (iGensetAlarmHistoryStatistics != null&&pageIndex==1) {
                        iGensetAlarmHistoryStatistics.getAlarmHistoryStatistics(data.getStatisList());
                    }
                    // pageIndex advances only after a non-null body, so after a failure or a
                    // cancel the next request asks for the same page again. For example, once page
                    // 1 succeeds, the next requestMethod call sends page 2.
                    pageIndex++;
                }

            }

            @Override
            public void onRequestFailure(String errorMsg) {
                // Besides notifying the listener, the error is shown as a long toast.
                Toaster.showLong(errorMsg);
                queryListListener.getListFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {
                // Cancellation is forwarded so the list view can end its loading state.
                queryListListener.requestListCancel();
            }
        };

    }

    @Override
    public Observable requestMethod(IRequestServer iRequest) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        dataMap.put("page", pageIndex);
        dataMap.put("rows", ROWS);
        // appStatis=Y is sent only on page 1, which is the only page where the listener reads the
        // statistics list.
        if (pageIndex == 1) {
            dataMap.put("appStatis", "Y");
        }
        return iRequest.getGensetHistoryAlarmStatistics(dataMap);
    }

    public interface IGensetAlarmHistoryStatistics {
        void getAlarmHistoryStatistics(List<GensetVO> alarmStatistics);
    }
}
