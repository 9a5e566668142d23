/*
 * Submits a FaceVO for audit through the shared CMRequestServer and reports the outcome to an
 * IFaceAudit callback. An anonymous CMRequestFunc supplies the server call in getObservable, and
 * its listener relays success or failure. The FaceVO returned on success is not passed on; the
 * view only learns that the call succeeded.
 */
package com.galvedex.teslayun.presenter.face;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.FaceVO;

import rx.Observable;

public class FaceAuditPresenter {
    private Context context;
    private IFaceAudit iFaceAudit;

    public FaceAuditPresenter(Context context, IFaceAudit iFaceAudit) {
        this.context = context;
        this.iFaceAudit = iFaceAudit;
    }

    /**
     * faceVO is final so the anonymous getObservable can capture it and read it when the request
     * is actually issued.
     */
    public void submitFaceAudit(final FaceVO faceVO){
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<FaceVO>() {
            @Override
            public void onRequestSuccess(FaceVO data) {
                iFaceAudit.faceAuditSuccess();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iFaceAudit.faceAuditFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                return iRequest.submitFaceAudit(faceVO);
            }
        };
        // The progress shown during the submission is marked as not cancelable.
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IFaceAudit{
        void faceAuditSuccess();
        void faceAuditFailed(String errorMsg);
    }
}
