/*
 * Plugs a per-unit video equipment list request into QueryListPresenter by overriding
 * requestMethod. The unit id is fixed at construction.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.VideoVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 功能描述：视频设备列表Presenter
 */

public class VideoPresenter extends QueryListPresenter<VideoVO> {
    /**
     * A primitive long, so a unit id is always present, and it is boxed when put into the map.
     */
    private long unitId;

    public VideoPresenter(Context context, QueryListListener<VideoVO> iQueryListListener, long unitId) {
        super(context, iQueryListListener);
        this.unitId = unitId;
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        // A new map is built on each call and holds only unitId, so no page or rows fields are
        // sent.
        Map map = new HashMap<String, Object>();
        map.put("unitId", unitId);
        return requestServer.getVideoList(map);
    }
}
