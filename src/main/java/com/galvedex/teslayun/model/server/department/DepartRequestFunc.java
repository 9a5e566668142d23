/*
 * Base for requests on the department API. RequestServer builds the IDepartRequest service from
 * getRequestInterfaceClass, and each subclass picks the call in getObservable.
 */
package com.galvedex.teslayun.model.server.department;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.RequestFunc;

import rx.Observable;

/**
 * 部门请求; note the argument order (context, listener), the reverse of CMRequestFunc.
 */
public abstract class DepartRequestFunc<T> extends RequestFunc<T, IDepartRequest> {

    public DepartRequestFunc(Context context, RequestListener requestListener) {
        // The parent takes (listener, context), so the two arguments are swapped here.
        super(requestListener, context);
    }

    @Override
    public Class<IDepartRequest> getRequestInterfaceClass() {
        return IDepartRequest.class;
    }

    @Override
    public abstract Observable getObservable(IDepartRequest request);
}
