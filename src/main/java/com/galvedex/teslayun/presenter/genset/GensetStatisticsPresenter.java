/*
 * Requests the device statistics and the per-company unit counts and reports both to an
 * IStatistics callback. statistics() allows one request at a time through the isRequestFinish
 * flag, which every outcome resets; statisticsCompanyUnitCount has no such guard and reports
 * failures only as a toast.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 设备统计 presenter
 */

public class GensetStatisticsPresenter {


    private IStatistics iStatistics;
    /**
     * True when no statistics request is pending; starts true so the first call goes through.
     */
    private boolean isRequestFinish = true;
    private Context context;

    public GensetStatisticsPresenter(Context context, IStatistics iStatistics) {
        this.context = context;
        this.iStatistics = iStatistics;
    }

    /**
     * 统计
     *
     */
    public void statistics() {

        // Drops a call made while one is in flight instead of queuing it, so the caller gets only
        // the first request's result.
        if (!isRequestFinish) {
            return;
        }

        isRequestFinish = false;

        Map<String, Object> dataMap = new HashMap<>();
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<GensetStatisticsVO>() {
            @Override
            public void onRequestSuccess(GensetStatisticsVO gensetStatisticsVO) {
                if (iStatistics != null) {
                    iStatistics.statisticsSuccess(gensetStatisticsVO);
                }
                // Reset after the callback runs, so a new statistics() call made from inside
                // statisticsSuccess is still dropped.
                isRequestFinish = true;
            }

            @Override
            public void onRequestFailure(String message) {
                if (iStatistics != null) {
                    iStatistics.statisticsFailed(message);
                }
                isRequestFinish = true;
            }

            @Override
            public void onRequestCancel() {
                if (iStatistics != null) {
                    iStatistics.statisticsCancel();
                }
                isRequestFinish = true;
            }
        }, null) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.statistics(dataMap);
            }
        };

        // Runs without a progress indicator; the request is built with a null context.
        cmRequestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * 统计单位数量
     */
    public void statisticsCompanyUnitCount(boolean isShowProgress) {
        Map<String, Object> dataMap = new HashMap<>();
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<List<Company>>() {
            @Override
            public void onRequestSuccess(List<Company> companies) {
                if (iStatistics != null) {
                    iStatistics.statisticsCompanySuccess(companies);
                }
            }

            // Failures are only toasted; statisticsFailed and statisticsCancel are never called
            // for the company count.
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
                return requestServer.statisticsCompanyUnitCount(dataMap);
            }
        };

        cmRequestFunc.setShowProgress(isShowProgress);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * statisticsFailed and statisticsCancel are reached only from statistics().
     */
    public interface IStatistics {
        void statisticsSuccess(GensetStatisticsVO gensetStatisticsVO);
        void statisticsCompanySuccess(List<Company> companies);
        void statisticsFailed(String message);
        void statisticsCancel();
    }

}
