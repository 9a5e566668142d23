/*
 * Binds the shared request base to the face API: it reports IFaceRequestServer as the interface
 * type, and each subclass picks which face call to make.
 */
package com.galvedex.teslayun.model.server.request.face;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.RequestFunc;

import rx.Observable;

/**
 * 人脸认证接口方法
 */

public abstract class FaceRequestFunc<T> extends RequestFunc<T, IFaceRequestServer> {
    public FaceRequestFunc(RequestListener requestListener, Context context) {
        super(requestListener, context);
    }

    @Override
    public Class<IFaceRequestServer> getRequestInterfaceClass() {
        return IFaceRequestServer.class;
    }

    @Override
    public abstract Observable getObservable(IFaceRequestServer request) ;
}
