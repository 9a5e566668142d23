/*
 * Sends a map built by the caller to the addAuthority endpoint and reports the raw response or an
 * error message to an IJoinInvitation callback. The map is passed through unchanged, so choosing
 * its keys and values is entirely up to the caller.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.Map;

import rx.Observable;

public class GensetAddMemberPresenter {
    private Context context;
    /**
     * Receives both outcomes of queryAddAuthority: the untyped response on success, or the error
     * text on failure.
     */
    private IJoinInvitation iJurisdiction;

    public GensetAddMemberPresenter(Context context,  IJoinInvitation iJurisdiction) {
        this.context = context;
        this.iJurisdiction = iJurisdiction;
    }

    /**
     * dataMap is final because the anonymous getObservable captures it. The same map object is
     * read when the request is issued, not copied beforehand.
     */
    public void queryAddAuthority(final Map<String, Object> dataMap) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object data) {
                iJurisdiction.joinSuccess(data);
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iJurisdiction.joinFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequest) {
                return iRequest.addAuthority(dataMap);
            }
        };
        // Unlike most presenters in this package, this request's progress is marked cancelable.
        requestFunc.setCancelableProgress(true);
        CMRequestServer.getInstance().request(requestFunc);
    }
    public interface IJoinInvitation {
        void joinSuccess(Object response);
        void joinFailed(String errorMessage);
    }

}
