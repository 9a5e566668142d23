/*
 * Uploads a new enterprise logo as a multipart form and reports the stored attachments to an
 * IModifyLogo callback. modifyLogo builds the whole body first, then wraps it in a CMRequestFunc
 * marked as a file upload and submits it through the shared CMRequestServer. A reply with no
 * attachments is reported as a failure rather than a success.
 */
package com.galvedex.teslayun.presenter.enterprise;

import com.google.gson.Gson;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.AttachmentVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Description:企业信息修改.
 */

public class EnterpriseInfoLogoModifyPresenter {

    private IModifyLogo iModifyLogo;
    private RxAppCompatActivity rxAppCompatActivity;

    public EnterpriseInfoLogoModifyPresenter(RxAppCompatActivity rxAppCompatActivity, IModifyLogo iModifyLogo) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iModifyLogo = iModifyLogo;
    }

    /**
     * 修改Logo
     */
    public void modifyLogo(Long dataId, String id, File file) {

        MultipartBody.Builder mMultipartBodyBuilder = new MultipartBody.Builder();
        mMultipartBodyBuilder.setType(MultipartBody.FORM);
        // The file goes out as raw bytes under the part name "file", with its on-disk name as the
        // filename.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        mMultipartBodyBuilder.addFormDataPart("file", file.getName(), fileRequestBody);

        // The record id and the second argument are serialized with Gson into one JSON string and
        // sent as the "jsonData" form field alongside the file part.
        Map<String, Object> map = new HashMap();
        map.put("id", dataId);
        map.put("serverName", id);
        String jsonLog = new Gson().toJson(map);
        mMultipartBodyBuilder.addFormDataPart("jsonData", jsonLog);
        // The body is built once and captured as final so the anonymous getObservable can return
        // it.
        final MultipartBody multipartBody = mMultipartBodyBuilder.build();

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<AttachmentVO>>() {
            @Override
            public void onRequestSuccess(List<AttachmentVO> t) {
                // Success needs at least one attachment. A null or empty list is turned into a
                // failure carrying the generic network-error string, so modifyLogoSuccess never
                // receives an empty list.
                if (t != null && t.size() > 0) {
                    iModifyLogo.modifyLogoSuccess(t);
                } else {
                    iModifyLogo.modifyLogoFailed(rxAppCompatActivity.getString(R.string.exception_network));
                }

            }

            @Override
            public void onRequestFailure(String error) {
                iModifyLogo.modifyLogoFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.modifyLogo(multipartBody);
            }
        };
        requestFunc.setCancelableProgress(false);
        requestFunc.setFileUpload(true);
        CMRequestServer.getInstance().request(requestFunc);

    }


    public interface IModifyLogo {
        void modifyLogoSuccess(List<AttachmentVO> logoUrl);

        void modifyLogoFailed(String error);
    }

}
