/*
 * Reads and uploads face-recognition data for a unit through the shared CMRequestServer. Each
 * constructor sets only one of the two callbacks and leaves the other null. An instance built with
 * IGetFaceRecognition should therefore call only getFaceRecognition, and one built with
 * ISubmitFaceRecognition only submitFaceRecognition. getFaceRecognition sends a FaceVO built from
 * the logged-in user and the current company. submitFaceRecognition sends a multipart form holding
 * the photo and a JSON payload, then clears the photo's folder on success or on failure.
 */
package com.galvedex.teslayun.presenter.face;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.FaceVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class FaceRecognitionPresenter {
    private Context context;
    private IGetFaceRecognition iGetFaceRecognition;
    private ISubmitFaceRecognition iSubmitFaceRecognition;

    public FaceRecognitionPresenter(Context context, IGetFaceRecognition iGetFaceRecognition) {
        this.context = context;
        this.iGetFaceRecognition = iGetFaceRecognition;
    }

    public FaceRecognitionPresenter(Context context, ISubmitFaceRecognition iSubmitFaceRecognition) {
        this.context = context;
        this.iSubmitFaceRecognition = iSubmitFaceRecognition;
    }

    /**
     * Needs a logged-in user and a current company in the local database, because both query
     * results are dereferenced without null checks.
     */
    public void getFaceRecognition(Long unitId) {
        FaceVO faceVO = new FaceVO();
        faceVO.setUnitId(unitId);
        User user = UserDBHelper.getInstance().queryLoginUser();
        faceVO.setUserId(user.getId());
        faceVO.setCompanyId(CompanyDBHelper.getInstance().queryCurrentCompany().getId());
        // The listener's parameter shadows the outer faceVO, so the view receives the FaceVO
        // returned by the server, not the one that was sent.
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<FaceVO>() {
            @Override
            public void onRequestSuccess(FaceVO faceVO) {
                iGetFaceRecognition.getFaceRecognitionSuccess(faceVO);
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iGetFaceRecognition.getFaceRecognitionFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                // Uses the outer request faceVO. It is never reassigned, so the anonymous class
                // may capture it.
                return iRequest.getFaceRecognition(faceVO);
            }
        };
        // The lookup runs without a progress indicator.
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public void submitFaceRecognition(Long unitId, final File facePhoto) {
        // The map is final so getObservable can serialize it later. It wraps the FaceVO under the
        // key gensetVO, so the JSON takes the shape {"gensetVO":{...}} with FaceVO's fields
        // inside.
        final Map<String, Object> dataMap = new HashMap<>();
        FaceVO gensetVO = new FaceVO();
        gensetVO.setUnitId(unitId);
        // Unlike getFaceRecognition, this takes the company id from shared preferences rather than
        // the company database, and sets no user id.
        gensetVO.setCompanyId(SPUtils.getInstance().getLong("COMPANY_ID"));
        dataMap.put("gensetVO", gensetVO);

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // Deletes every entry in the photo's parent directory, not just the photo, so the
                // photo belongs in a folder used for nothing else. The existence check skips
                // cleanup when the file is already gone.
                if (FileUtils.isFileExists(facePhoto)) {
                    FileUtils.deleteAllInDir(facePhoto.getParentFile());
                }
                iSubmitFaceRecognition.submitFaceRecognitionSuccess();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                if (FileUtils.isFileExists(facePhoto)) {
                    FileUtils.deleteAllInDir(facePhoto.getParentFile());
                }
                iSubmitFaceRecognition.submitFaceRecognitionFailed(errorMsg);

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                // Builds a multipart/form-data body. The photo part is added only when a photo is
                // given, while jsonData is added in every case.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                if (facePhoto != null) {
                    // The part is named file and carries the photo's own file name, sent with the
                    // generic binary media type.
                    builder.addFormDataPart("file", facePhoto.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), facePhoto));
                }
                Gson gson = new Gson();
                builder.addFormDataPart("jsonData", gson.toJson(dataMap));
                MultipartBody multipartBody = builder.build();
                return iRequest.submitFaceRecognition(multipartBody);
            }
        };
        // The upload runs with no progress display and a non-cancelable progress setting, and is
        // flagged as a file upload for CMRequestServer.
        requestFunc.setCancelableProgress(false);
        requestFunc.setShowProgress(false);
        requestFunc.setFileUpload(true);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IGetFaceRecognition {
        void getFaceRecognitionSuccess(FaceVO faceVO);

        void getFaceRecognitionFailed(String errorMsg);
    }

    public interface ISubmitFaceRecognition {
        void submitFaceRecognitionSuccess();

        void submitFaceRecognitionFailed(String errorMsg);
    }
}
