/*
 * Base for requests on the main IRequestServer interface. Subclasses supply only the call in
 * getObservable, and the server object given to RequestServer.request decides the base URL.
 */
package com.galvedex.teslayun.model.server.request;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;

import rx.Observable;

/**
 * 主服务接口(IRequestServer)的请求, run by CMRequestServer or PayRequestServer.
 */
public abstract class CMRequestFunc<T> extends RequestFunc<T, IRequestServer> {

    public CMRequestFunc(RequestListener requestListener, Context context) {
        super(requestListener, context);
    }

    @Override
    public Class<IRequestServer> getRequestInterfaceClass() {
        return IRequestServer.class;
    }

    /**
     * Redeclared so raw anonymous subclasses can override it with the IRequestServer parameter.
     */
    @Override
    public abstract Observable getObservable(IRequestServer requestServer);
}
