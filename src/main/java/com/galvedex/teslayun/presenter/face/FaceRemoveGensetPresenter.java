/*
 * Asks the server, through removeUnit, to remove a user's face-recognition entry for a unit, and
 * reports the result to an IRemoveFaceRecognition callback. The request FaceVO carries the given
 * user's id, the current company from the local database and, when supplied, the unit id. The
 * response body is ignored; only success or failure is passed on.
 */
package com.galvedex.teslayun.presenter.face;

import android.content.Context;

import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.FaceVO;

import rx.Observable;

public class FaceRemoveGensetPresenter {
    private Context context;
    private IRemoveFaceRecognition iRemoveFaceRecognition;

    public FaceRemoveGensetPresenter(Context context, IRemoveFaceRecognition iRemoveFaceRecognition) {
        this.context = context;
        this.iRemoveFaceRecognition = iRemoveFaceRecognition;
    }

    public void removeFaceRecognition(Long unitId, User user) {
        final FaceVO faceVO = new FaceVO();
        // A null unitId leaves the unit unset, so the request goes out without one. The user,
        // however, must be non-null, since its id is read unconditionally.
        if (unitId != null) {
            faceVO.setUnitId(unitId);
        }
        faceVO.setUserId(user.getId());
        // A current company must exist in the local database, because its id is read here without
        // a null check.
        faceVO.setCompanyId(CompanyDBHelper.getInstance().queryCurrentCompany().getId());
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<FaceVO>() {
            @Override
            public void onRequestSuccess(FaceVO faceVO) {
                iRemoveFaceRecognition.removeFaceRecognitionSuccess();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iRemoveFaceRecognition.removeFaceRecognitionFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                return iRequest.removeUnit(faceVO);
            }
        };
        // The removal runs without a progress indicator.
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IRemoveFaceRecognition {
        void removeFaceRecognitionSuccess();

        void removeFaceRecognitionFailed(String errorMsg);
    }
}
