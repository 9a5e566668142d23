/*
 * Saves edits to a genset, optionally with a file, as one multipart form request. The GensetVO is
 * wrapped under the key gensetVO, serialized with Gson and sent as the jsonData part; a given file
 * becomes a binary part named file. The func is marked as a file upload before it is handed to the
 * request server, and the server's string result goes to the callback.
 */
package com.galvedex.teslayun.presenter.genset;

import com.google.gson.Gson;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class GensetDetailEditPresenter {

    private ISaveGensetInfo iSaveGensetInfo;

    private RxAppCompatActivity rxAppCompatActivity;

    public GensetDetailEditPresenter(RxAppCompatActivity activity, ISaveGensetInfo iSaveGensetInfo){
        this.rxAppCompatActivity = activity;
        this.iSaveGensetInfo = iSaveGensetInfo;
    }


    public void saveGensetInfo(GensetVO gensetVO , File file){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // With a null file the request carries only the jsonData part, so the same call serves
        // edits that attach nothing new.
        if (file != null) {
            RequestBody imgBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("file", file.getName(), imgBody);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("gensetVO", gensetVO);
        // The JSON is an object whose single field gensetVO holds the genset, not the genset
        // fields at top level.
        String json = new Gson().toJson(map);
        builder.addFormDataPart("jsonData", json);
        MultipartBody requestBody = builder.build();
        CMRequestFunc func = new CMRequestFunc(new RequestListener<String>() {
            @Override
            public void onRequestSuccess(String result) {
                iSaveGensetInfo.saveGensetInfoSuccess(result);
            }

            @Override
            public void onRequestFailure(String msg) {
                iSaveGensetInfo.saveGensetInfoFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        } , rxAppCompatActivity){
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.saveGensetInfo(requestBody);
            }
        };
        func.setCancelableProgress(false);
        func.setFileUpload(true);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * saveGensetInfoSuccess receives the string result of the save under the parameter name url.
     */
    public interface ISaveGensetInfo{

        void saveGensetInfoSuccess(String url);
        void saveGensetInfoFailed(String msg);
    }
}
