/*
 * Requests genset history data and alarm statistics, each bound to the RxAppCompatActivity given
 * to CMRequestFunc. Each constructor sets one callback. getHistoryAlarm forwards its results to
 * the RequestListener, but only when that listener is non-null. getAlarmStat calls
 * IGetGensetAlarmStat without a check, so use it only on an instance built with that callback.
 * Both methods build a map with the unit id, control code ids and series name and send it through
 * the shared CMRequestServer with its default progress settings.
 */
package com.galvedex.teslayun.presenter.genset;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.RealTimeHistoryVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetAlarmStatVO;
import com.galvedex.teslayun.util.StringUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetAlarmStatPresenter {
    private RxAppCompatActivity rxAppCompatActivity;
    /**
     * Receives the history result as a map from string keys to lists of RealTimeHistoryVO.
     * LinkedHashMap keeps the entries in insertion order.
     */
    private RequestListener<LinkedHashMap<String, List<RealTimeHistoryVO>>> requestListener;
    private IGetGensetAlarmStat iGetGensetAlarmStat;

    public GensetAlarmStatPresenter(RxAppCompatActivity rxAppCompatActivity, final IGetGensetAlarmStat iGetGensetAlarmStat) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iGetGensetAlarmStat = iGetGensetAlarmStat;
    }

    public GensetAlarmStatPresenter(RxAppCompatActivity rxAppCompatActivity, RequestListener<LinkedHashMap<String, List<RealTimeHistoryVO>>> requestListener) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.requestListener = requestListener;
    }

    /**
     * 获取历史数据
     *
     * @param gensetId      机组id
     * @param startDate     起始时间
     * @param endDate       结束时间
     * @param queryDate     查询时间，非空时代替起止时间
     * @param controCodeIds 机组参数
     * @param seriesName    机组参数名称
     */
    public void getHistoryAlarm(Long gensetId, String startDate, String endDate, String queryDate, String controCodeIds, String seriesName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("unitId", gensetId);
        // When StringUtils.isBlank reports queryDate as not blank, queryTime is sent instead of
        // the date range. For example, a filled queryDate sends only queryTime, while a blank one
        // sends both startDate and endDate.
        if(!StringUtils.isBlank(queryDate)){
            dataMap.put("queryTime",queryDate);
        }else{
            dataMap.put("startDate", startDate);
            dataMap.put("endDate", endDate);
        }
        dataMap.put("controCodeId", controCodeIds);
        dataMap.put("seriesName", seriesName);
        dataMap.put("pdaQuery", true);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<LinkedHashMap<String, List<RealTimeHistoryVO>>>() {
            @Override
            public void onRequestSuccess(LinkedHashMap<String, List<RealTimeHistoryVO>> data) {
                if (requestListener != null) {
                    requestListener.onRequestSuccess(data);
                }
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                if (requestListener != null) {
                    requestListener.onRequestFailure(errorMsg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                return iRequest.getAlarmHistoryData(dataMap);
            }
        };
        CMRequestServer.getInstance().request(requestFunc);
    }


    public void getAlarmStat(Long gensetId, String queryDate, String controCodeIds, String seriesName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("unitId", gensetId);
        // Here the single date is sent under the key queryDate, whereas getHistoryAlarm sends it
        // as queryTime.
        dataMap.put("queryDate", queryDate);
        dataMap.put("controCodeId", controCodeIds);
        dataMap.put("seriesName", seriesName);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<GensetAlarmStatVO>>() {
            @Override
            public void onRequestSuccess(List<GensetAlarmStatVO> callBack) {
                // iGetGensetAlarmStat is set only by the first constructor, so this path depends
                // on an instance built that way.
                iGetGensetAlarmStat.getGensetAlarmStatSuccess(callBack);
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iGetGensetAlarmStat.getGensetAlarmStatFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                return iRequest.getGensetAlarmStat(dataMap);
            }
        };
        CMRequestServer.getInstance().request(requestFunc);
    }


    /**
     * The callback for getAlarmStat: the list of GensetAlarmStatVO on success, or the error
     * message on failure.
     */
    public interface IGetGensetAlarmStat {
        void getGensetAlarmStatSuccess(List<GensetAlarmStatVO> gensetVOList);

        void getGensetAlarmStatFailed(String errorMsg);
    }
}
