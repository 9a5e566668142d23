/*
 * Fetches a group's detail and saves a group for the share flow, each through a CMRequestFunc
 * bound to the activity and submitted via the shared CMRequestServer. queryGropDetail reports to
 * the listener given to the constructor, while addUnitGroup reports to the listener passed in each
 * call.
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class MergeSharePresenter {
    private RxAppCompatActivity rxAppCompatActivity;
    private RequestListener<UnitOrUserVo> requestListener;
    public MergeSharePresenter(RxAppCompatActivity rxAppCompatActivity
            , RequestListener<UnitOrUserVo> requestListener) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.requestListener = requestListener;
    }

    public void queryGropDetail(final String groupId, final int typeId) {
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

    /**
     * The requestListener parameter shadows the field, so this result never reaches the
     * constructor's listener.
     */
    public void addUnitGroup(UnitGroupVO unitGroupVO, final int typeId, RequestListener requestListener) {

        MultipartBody.Builder build = new MultipartBody.Builder();
        build.setType(MultipartBody.FORM);

        Map<String, Object> map = new HashMap<>();
        map.put("gensetVO", unitGroupVO);
        map.put("typeId", typeId);
        // Same jsonData layout as MergeAddPresenter.addUnitGroup, with "gensetVO" and "typeId"
        // keys, but no file part is ever added.
        build.addFormDataPart("jsonData", new Gson().toJson(map));

        final MultipartBody requestBody = build.build();

        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.mergeAdd(requestBody);
            }
        };

        // Marked as a file upload like MergeAddPresenter's version, but with cancelable progress
        // where that one passes false.
        requestFunc.setCancelableProgress(true);
        requestFunc.setFileUpload(true);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
