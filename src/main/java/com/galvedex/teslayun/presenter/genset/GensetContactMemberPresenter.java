/*
 * Removes a contact member from a unit by sending the user id and unit id to the server. It then
 * reports success, or the failure message, to the callback given at construction. Cancellation is
 * not forwarded to that callback.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GensetContactMemberPresenter {

    private IDeleteContactMember iDeleteContactMember;
    private Context context;

    public GensetContactMemberPresenter(Context context, IDeleteContactMember iDeleteContactMember) {
        this.context = context;
        this.iDeleteContactMember = iDeleteContactMember;

    }

    /**
     * Both ids go into the map as given, null included; the anonymous request captures the map and
     * reads it inside getObservable.
     */
    public void deleteContactMember(Long userId, Long unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("unitId", unitId);
        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                iDeleteContactMember.deleteContactMemberSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iDeleteContactMember.deleteContactMemberFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.deleteContactMember(map);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Success carries no data, so a view that lists members has to query again to show the change.
     */
    public interface IDeleteContactMember {

        void deleteContactMemberSuccess();

        void deleteContactMemberFailed(String msg);
    }
}
