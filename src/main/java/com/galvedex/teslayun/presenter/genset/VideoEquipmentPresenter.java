/*
 * Adds, updates and deletes video equipment entries on the server and reports each outcome to a
 * view callback. Each constructor stores only one of the two callbacks and leaves the other null.
 * An instance therefore supports only the operation whose callback it was built with. Both
 * operations wrap a listener and an observable factory in a CMRequestFunc and submit it through
 * CMRequestServer.getInstance().
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.VideoVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 功能描述:视频设备列表
 */
public class VideoEquipmentPresenter {
    private Context context;
    /**
     * Set only by the constructor taking IAddOrUpdateVideoEquipment.
     */
    private IAddOrUpdateVideoEquipment iAddOrUpdateVideoEquipment;
    /**
     * Set only by the constructor taking IDeleteVideoEquipment.
     */
    private IDeleteVideoEquipment iDeleteVideoEquipment;


    public VideoEquipmentPresenter(Context context, IAddOrUpdateVideoEquipment iAddOrUpdateVideoEquipment) {
        this.context = context;
        this.iAddOrUpdateVideoEquipment = iAddOrUpdateVideoEquipment;
    }

    public VideoEquipmentPresenter(Context context, IDeleteVideoEquipment iDeleteVideoEquipment) {
        this.context = context;
        this.iDeleteVideoEquipment = iDeleteVideoEquipment;
    }

    //新增或修改视频设备
    public void addOrUpdateVideoEquipment(VideoVO videoVO) {
        // One call covers both adding and updating; this method passes the VideoVO unchanged and
        // does not choose between the two.
        CMRequestFunc<Object> func = new CMRequestFunc<Object>(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object result) {
                // The result body is ignored, so only success or failure reaches the view.
                iAddOrUpdateVideoEquipment.addOrUpdateVideoEquipmentSuccess();
            }

            @Override
            public void onRequestFailure(String message) {
                iAddOrUpdateVideoEquipment.addOrUpdateVideoEquipmentFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.addOrUpdateVideoEquipment(videoVO);
            }
        };
        // The progress display is made non-cancelable while the change is saved.
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    //删除视频设备
    public void deleteVideoEquipment(String id) {
        // A raw Map holds the single id entry sent for the delete.
        Map map = new HashMap<String, String>();
        map.put("id", id);
        CMRequestFunc<Object> func = new CMRequestFunc<Object>(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object result) {
                // Uses the delete callback, which is null unless the IDeleteVideoEquipment
                // constructor was used.
                iDeleteVideoEquipment.deleteVideoEquipmentSuccess();
            }

            @Override
            public void onRequestFailure(String message) {
                iDeleteVideoEquipment.deleteVideoEquipmentFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.deleteVideoEquipment(map);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public interface IAddOrUpdateVideoEquipment {
        void addOrUpdateVideoEquipmentSuccess();

        void addOrUpdateVideoEquipmentFailed(String message);
    }

    public interface IDeleteVideoEquipment {
        void deleteVideoEquipmentSuccess();

        void deleteVideoEquipmentFailed(String message);
    }
}
