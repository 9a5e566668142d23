/*
 * Loads genset details and related flags for a screen, with several lookups that report through
 * two callback interfaces. getGensetDetail, getGensetDetailByHostId and getGensetLastInfoById all
 * answer IGetGensetDetail, so a view using more than one must tell the results apart itself.
 * showRemoteBtn answers ICheckModel, and checkUnitServerType sends a request whose outcome reaches
 * no callback. The isShowProgress flag is read only by getGensetDetail, so setShowProgress must be
 * called before that request to take effect.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GensetDetailPresenter {

    private IGetGensetDetail iGetGensetDetail;

    private ICheckModel iCheckModel;
    /**
     * The Context given to the constructors, handed to every request here that has a listener.
     */
    private Context rxAppCompatActivity;

    /**
     * Defaults to true. showRemoteBtn and checkUnitServerType force progress off, and the other
     * two lookups never set it, so only getGensetDetail honours this flag.
     */
    private boolean isShowProgress = true;


    /**
     * With this constructor iCheckModel stays null, and showRemoteBtn then drops its result and
     * failure silently.
     */
    public GensetDetailPresenter(Context activity, IGetGensetDetail iGetGensetDetail){
        this.rxAppCompatActivity = activity;
        this.iGetGensetDetail = iGetGensetDetail;
    }

    public GensetDetailPresenter(Context activity, IGetGensetDetail iGetGensetDetail, ICheckModel mCheckModel) {
        this.rxAppCompatActivity = activity;
        this.iGetGensetDetail = iGetGensetDetail;
        this.iCheckModel = mCheckModel;
    }


    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    /**
     * gensetVO must be non-null because its control model is read at once. A null result is
     * reported as false, so a success always hands the callback a definite Boolean.
     */
    public void showRemoteBtn(GensetVO gensetVO) {
        Map<String, Object> map = new HashMap<>();
        map.put("modelName", gensetVO.getControlModel());
        CMRequestFunc func = new CMRequestFunc(new RequestListener<Boolean>() {
            @Override
            public void onRequestSuccess(Boolean result) {
                if (iCheckModel != null) {
                    if (result == null) {
                        iCheckModel.getCheckModelSuccess(false);
                    } else {
                        iCheckModel.getCheckModelSuccess(result);
                    }
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (iCheckModel != null) {
                    iCheckModel.getCheckModelFailed(msg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.showRemoteBtn(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Sends the unit id with serverType 0 and logType unitdebug. No listener is given, so no
     * outcome reaches any callback of this presenter.
     */
    public void checkUnitServerType(GensetVO gensetVO) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", gensetVO.getId());
        map.put("serverType", 0);
        map.put("logType", "unitdebug");
        // fire-and-forget request: no listener and no context
        CMRequestFunc func = new CMRequestFunc(null , null) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkUnitServerType(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public void getGensetDetail(Long gensetId){
        Map<String, Object> map = new HashMap<>();
        map.put("id" , gensetId);
        CMRequestFunc func = new CMRequestFunc(new RequestListener<GensetVO>() {
            @Override
            public void onRequestSuccess(GensetVO result) {
                iGetGensetDetail.getGensetDetailSuccess(result);
            }

            @Override
            public void onRequestFailure(String msg) {
                iGetGensetDetail.getGensetDetailFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getGensetDetail(map);
            }
        };
        func.setShowProgress(isShowProgress);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Unlike getGensetDetail, a success with no genset, or a genset without an id, is turned into
     * a failure. That failure carries the localized text looked up under the key gensetempty.
     * Progress settings are left at the request defaults.
     */
    public void getGensetDetailByHostId(String hostId){

        CMRequestFunc func = new CMRequestFunc(new RequestListener<GensetVO>() {
            @Override
            public void onRequestSuccess(GensetVO result) {
                if (result == null || result.getId() == null) {
                    iGetGensetDetail.getGensetDetailFailed(LanguageUtil.getLanguageContent("gensetempty", "机组不存在"));
                } else {
                    iGetGensetDetail.getGensetDetailSuccess(result);
                }
            }
            @Override
            public void onRequestFailure(String msg) {
                iGetGensetDetail.getGensetDetailFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getGensetDetailByHostId(hostId);
            }
        };
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Reports through the same getGensetDetailSuccess as the full detail query, passing the result
     * through without the null check that getGensetDetailByHostId applies.
     */
    public void getGensetLastInfoById(Long gensetId){

        CMRequestFunc func = new CMRequestFunc(new RequestListener<GensetVO>() {
            @Override
            public void onRequestSuccess(GensetVO result) {
                iGetGensetDetail.getGensetDetailSuccess(result);
            }

            @Override
            public void onRequestFailure(String msg) {
                iGetGensetDetail.getGensetDetailFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getGensetLastInfoById(gensetId);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    public interface IGetGensetDetail{
        void getGensetDetailSuccess(GensetVO gensetDetailVO);
        void getGensetDetailFailed(String msg);
    }

    /**
     * The Boolean given on success comes from showRemoteBtn, which replaces a null result with
     * false.
     */
    public interface ICheckModel {

        void getCheckModelSuccess(Boolean result);

        void getCheckModelFailed(String msg);
    }

}
