/*
 * Binds the shared request base to the station API by reporting IWebsiteRequestServer as its
 * interface type; each subclass chooses the call and the body Map to send.
 */
package com.galvedex.teslayun.model.server.request.website;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.RequestFunc;

import rx.Observable;

public abstract class WebsiteRequestFunc<T> extends RequestFunc<T, IWebsiteRequestServer> {
    public WebsiteRequestFunc(RequestListener requestListener, Context context) {
        super(requestListener, context);
    }

    @Override
    public Class<IWebsiteRequestServer> getRequestInterfaceClass() {
        return IWebsiteRequestServer.class;
    }

    @Override
    public abstract Observable getObservable(IWebsiteRequestServer request) ;
}
