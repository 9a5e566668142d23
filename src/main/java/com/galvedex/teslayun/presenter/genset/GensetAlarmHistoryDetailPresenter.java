/*
 * Fetches the alarm history for one genset and passes it to an IGensetAlarmHistoryDetail callback
 * as a list of RealTime records. getAlarmHistory copies the genset's id, host id and company name
 * into a request map and calls getAlarmHistoryList without a progress indicator. A null response
 * is turned into an empty list, so the view never receives null on success.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetAlarmHistoryDetailPresenter {
    private Context context;
    private IGensetAlarmHistoryDetail iGensetAlarmHistoryDetail;

    public GensetAlarmHistoryDetailPresenter(Context context, final IGensetAlarmHistoryDetail iGensetAlarmHistoryDetail) {
        this.context = context;
        this.iGensetAlarmHistoryDetail = iGensetAlarmHistoryDetail;
    }

    public void getAlarmHistory(GensetVO gensetVO) {
        // Not declared final, but getObservable can still capture it because it is never
        // reassigned.
        Map<String, Object> dataMap = new HashMap<>();
        // The unitId key carries the GensetVO's own id.
        dataMap.put("unitId", gensetVO.getId());
        dataMap.put("hostId", gensetVO.getHostId());
        dataMap.put("companyName", gensetVO.getCompanyName());
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<RealTime>>() {
            @Override
            public void onRequestSuccess(List<RealTime> realTimes) {
                List<RealTime> unitList = realTimes;
                // A null body becomes an empty list, so on success the view always gets a list it
                // can iterate or bind directly.
                if (unitList == null) {
                    unitList = new ArrayList<>();
                }
                iGensetAlarmHistoryDetail.getAlarmHistoryDetailSuccess(unitList);
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iGensetAlarmHistoryDetail.getAlarmHistoryDetailFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                return iRequest.getAlarmHistoryList(dataMap);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IGensetAlarmHistoryDetail {
        void getAlarmHistoryDetailSuccess(List<RealTime> alarmList);

        void getAlarmHistoryDetailFailed(String errorMsg);
    }
}
