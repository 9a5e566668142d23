/*
 * Binds the shared request base to the capture API by reporting IYSRequestServer as its interface
 * type; each subclass supplies the capture call with its token, device serial and channel.
 */
package com.galvedex.teslayun.model.server.request.ys;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.RequestFunc;

import rx.Observable;

/**
 * 萤石云
 */
public abstract class YSRequestFunc<T> extends RequestFunc<T, IYSRequestServer> {
    public YSRequestFunc(RequestListener requestListener, Context context) {
        super(requestListener, context);
    }

    @Override
    public Class<IYSRequestServer> getRequestInterfaceClass() {
        return IYSRequestServer.class;
    }

    @Override
    public abstract Observable getObservable(IYSRequestServer request);
}
