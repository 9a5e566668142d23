/*
 * Creates a unit group, optionally with an image file, and fetches one group's detail.
 * addUnitGroup packs a multipart form, with an optional "file" part and a "jsonData" part holding
 * the group and type id as JSON, and posts it through mergeAdd. queryGropDetail sends groupId and
 * typeId to queryGroupDetail. Both hand the caller's RequestListener to a CMRequestFunc bound to
 * the activity and submit it through the shared CMRequestServer.
 */
package com.galvedex.teslayun.presenter.merge;

import com.google.gson.Gson;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitOrUserVo;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class MergeAddPresenter {

    private RxAppCompatActivity rxAppCompatActivity;

    public MergeAddPresenter(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void addUnitGroup(UnitGroupVO unitGroupVO, RequestListener requestListener,
                             final File compressResult, int typeId) {

        MultipartBody.Builder build = new MultipartBody.Builder();
        build.setType(MultipartBody.FORM);

        // With a null file, the form carries only the jsonData part.
        if (compressResult != null){
            RequestBody imageBody = RequestBody.create(
                    MediaType.parse("application/octet-stream"), compressResult);
            build.addFormDataPart("file", compressResult.getName(), imageBody);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("gensetVO", unitGroupVO);
        map.put("typeId", typeId);
        // Gson turns the map into one JSON object with a "gensetVO" key holding the serialized
        // group and a "typeId" key holding the number.
        build.addFormDataPart("jsonData", new Gson().toJson(map));

        // Built once here, so every getObservable call returns this same body.
        final MultipartBody requestBody = build.build();

        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.mergeAdd(requestBody);
            }
        };

        requestFunc.setCancelableProgress(false);
        requestFunc.setFileUpload(true);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public void queryGropDetail(String groupId, RequestListener<UnitOrUserVo> requestListener, int typeId) {
        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("groupId", groupId);
                queryMap.put("typeId", typeId);
                return server.queryGroupDetail(queryMap);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
