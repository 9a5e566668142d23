/*
 * Sends two server checks for a host and unit, one for a code and one for face data, and reports
 * each outcome to the ICheckMessage callback given at construction. Each method fills a parameter
 * map and wraps it in a CMRequestFunc whose getObservable picks the server call. It then turns off
 * the progress display and hands the request to the shared CMRequestServer instance. Success and
 * failure go to the matching callback pair. Cancellation is ignored, so the view hears nothing in
 * that case.
 */
package com.galvedex.teslayun.presenter.real;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.FaceVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CheckMessagePresenter {

    /**
     * Receives the results of both checks: code results arrive as the server's Boolean and face
     * results as a FaceVO, each passed on unchanged.
     */
    public interface ICheckMessage {
        void checkMessageCodeSuccess(Boolean flag);

        void checkMessageCodeFailed(String msg);

        void checkMessageFaceSuccess(FaceVO faceVO);

        void checkMessageFaceFailed(String msg);
    }

    private ICheckMessage iCheckMessage;
    private Context context;

    /**
     * Both arguments are stored as given. The callback is invoked without a null check, so it must
     * be non-null before either check is called.
     */
    public CheckMessagePresenter(Context context, ICheckMessage iCheckMessage) {
        this.context = context;
        this.iCheckMessage = iCheckMessage;
    }

    //校验识别码
    public void checkMessageCode(String hostId, Long unitId, int commandType) {
        // checkType is fixed at 0 here and in checkMessageFace. commandType is sent only by this
        // check.
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", hostId);
        map.put("checkType", 0);
        map.put("unitId", unitId);
        map.put("commandType", commandType);
        // The anonymous subclass supplies getObservable, so the map built above is exactly what
        // the server call receives.
        CMRequestFunc requestFunc = new CMRequestFunc<Boolean>(new RequestListener<Boolean>() {
            @Override
            public void onRequestSuccess(Boolean result) {
                iCheckMessage.checkMessageCodeSuccess(result);
            }

            @Override
            public void onRequestFailure(String msg) {
                iCheckMessage.checkMessageCodeFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkMessageCode(map);
            }
        };
        // No progress display is shown while this check runs.
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Same flow as the code check, but it reports a FaceVO and adds a company id to the request.
     */
    public void checkMessageFace(String hostId, Long unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", hostId);
        map.put("checkType", 0);
        map.put("unitId", unitId);
        // The company id is read from SharedPreferences under COMPANY_ID at call time, so a value
        // stored later affects only later calls.
        map.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));
        CMRequestFunc requestFunc = new CMRequestFunc<FaceVO>(new RequestListener<FaceVO>() {
            @Override
            public void onRequestSuccess(FaceVO faceVO) {
                iCheckMessage.checkMessageFaceSuccess(faceVO);
            }

            @Override
            public void onRequestFailure(String msg) {
                iCheckMessage.checkMessageFaceFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkMessageFace(map);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

}
