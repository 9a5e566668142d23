/*
 * Uploads a new genset as a multipart form: the host id and alias go in as a JSON text part, an
 * optional photo goes in as a file part, and the outcome is reported through the IGensetAdd
 * callback held by the presenter. Each addGenset call builds a fresh request function, makes its
 * progress indicator non-cancelable and marks it as a file upload before handing it to the shared
 * CMRequestServer.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.google.gson.Gson;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class GensetAddPresenter {
    private Context context;
    private IGensetAdd iGensetAdd;

    public GensetAddPresenter(Context context, IGensetAdd iGensetAdd) {
        this.context = context;
        this.iGensetAdd = iGensetAdd;
    }

    public void addGenset(String hostId, String unitAlias, File gensetPhoto) {
        final Map<String, Object> map = new HashMap<>();
        map.put("hostId", hostId);
        map.put("unitAlias", unitAlias);
        CMRequestFunc requestFunc = new CMRequestFunc<GensetAddResultVO>(new RequestListener<GensetAddResultVO>() {
            @Override
            public void onRequestSuccess(GensetAddResultVO gensetAddResultVO) {
                // An empty success body is reported as a failure with the generic network error
                // string, so addGensetSuccess only ever receives a non-null result.
                if (gensetAddResultVO == null) {
                    iGensetAdd.addGensetFailed(context.getString(R.string.exception_network));
                } else {
                    iGensetAdd.addGensetSuccess(gensetAddResultVO);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                iGensetAdd.addGensetFailed(msg);
            }

            // A cancellation reaches neither callback, so the view gets no result at all in that
            // case.
            @Override
            public void onRequestCancel() {
            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // Without a photo the form carries only the jsonData part. With a photo, the file
                // is sent under the part name file, with its own file name and a generic
                // octet-stream type.
                if (gensetPhoto != null) {
                    builder.addFormDataPart("file", gensetPhoto.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), gensetPhoto));
                }
                builder.addFormDataPart("jsonData", new Gson().toJson(map));
                MultipartBody multipartBody = builder.build();
                return requestServer.addGenset(multipartBody);
            }
        };

        requestFunc.setCancelableProgress(false);
        requestFunc.setFileUpload(true);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IGensetAdd {
        void addGensetSuccess(GensetAddResultVO gensetAddResultVO);

        void addGensetFailed(String msg);
    }
}
