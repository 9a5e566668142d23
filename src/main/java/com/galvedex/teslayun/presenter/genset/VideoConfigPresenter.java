/*
 * Requests the video configuration with no parameters and passes either the VideoConfigVO or the
 * failure message straight to an IGetVideoConfig view. The request is wrapped in a CMRequestFunc
 * whose observable factory calls getVideoConfig, and it is submitted through
 * CMRequestServer.getInstance() with no progress display.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.VideoConfigVO;

import rx.Observable;

/**
 * 功能描述：视频配置Presenter
 */

public class VideoConfigPresenter {
    private Context context;
    private IGetVideoConfig iGetVideoConfig;

    public VideoConfigPresenter(Context context, IGetVideoConfig iGetVideoConfig) {
        this.context = context;
        this.iGetVideoConfig = iGetVideoConfig;
    }

    //获取视频配置
    public void getVideoConfig() {
        CMRequestFunc<VideoConfigVO> func = new CMRequestFunc<VideoConfigVO>(new RequestListener<VideoConfigVO>() {
            @Override
            public void onRequestSuccess(VideoConfigVO result) {
                // The view is called without a null check, so the constructor must receive a
                // non-null view.
                iGetVideoConfig.getVideoConfigSuccess(result);
            }

            @Override
            public void onRequestFailure(String message) {
                // Failure handling is left to the view, and no toast is shown here.
                iGetVideoConfig.getVideoConfigFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getVideoConfig();
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public interface IGetVideoConfig {
        void getVideoConfigSuccess(VideoConfigVO videoConfigVO);

        void getVideoConfigFailed(String message);
    }
}
