/*
 * Fetches controller metadata through two queries that share one callback interface.
 * getControllerInfo filters by company and series name, falls back to a brand list when neither is
 * given, and runs without progress. queryControModelList looks up by model name and shows
 * progress. Both pass the ControllerVO list or failure message to the same IGetController, so a
 * view issuing both cannot tell which query answered.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.ControllerVO;
import com.galvedex.teslayun.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetControllerPresenter {


    private IGetController iGetController;
    private Context context;

    public GensetControllerPresenter(Context context , IGetController iGetController) {
        this.context = context;
        this.iGetController = iGetController;
    }


    /**
     * Blank names are left out rather than sent empty. For example, ("X", "") sends only
     * companyName, while ("", " ") leaves the map empty, and getObservable then switches to the
     * brand endpoint with no parameters.
     */
    public void getControllerInfo(String companyName , String seriesName) {
        Map<String, Object> map = new HashMap<>();
        if (StringUtils.isNotBlank(companyName))
            map.put("companyName", companyName);
        if (StringUtils.isNotBlank(seriesName))
            map.put("seriesName", seriesName);
        CMRequestFunc func = new CMRequestFunc(new RequestListener<List<ControllerVO>>() {
            @Override
            public void onRequestSuccess(List<ControllerVO> result) {
                iGetController.getGetControllerSuccess(result);
            }

            @Override
            public void onRequestFailure(String msg) {
                iGetController.getGetControllerFailed(msg);

            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                // without any filter, fetch the brand list instead
                if (map.isEmpty())
                    return requestServer.getControllerBrandInfo();
                return requestServer.getControllerInfo(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * The model name is sent as given, even null or blank, unlike getControllerInfo, which drops
     * blank filters.
     */
    public void queryControModelList(String controlModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("modelName", controlModel);
        CMRequestFunc func = new CMRequestFunc(new RequestListener<List<ControllerVO>>() {
            @Override
            public void onRequestSuccess(List<ControllerVO> result) {
                iGetController.getGetControllerSuccess(result);
            }

            @Override
            public void onRequestFailure(String msg) {
                iGetController.getGetControllerFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.queryControModelList(map);
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * Success receives the list exactly as the request layer delivers it, with no null or empty
     * check here.
     */
    public interface IGetController {

        void getGetControllerSuccess(List<ControllerVO> result);

        void getGetControllerFailed(String msg);
    }
}
