/*
 * Sends an invitation for the given accounts with a remark. It reports success, or the failure
 * message from the request, through IUpdateMember. The request goes through the shared
 * CMRequestServer with its progress set not cancelable.
 */
package com.galvedex.teslayun.presenter.member;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MemberUpdatePresenter{

    private Context context;
    private IUpdateMember iMemberInvite;
    public interface IUpdateMember{

        void updateSuccess();

        void updateFailed(String msg);
    }


    public MemberUpdatePresenter(Context context, IUpdateMember iMemberInvite) {
        this.context = context;
        this.iMemberInvite = iMemberInvite;
    }

    public void inviteMember(final String mobiles, final String msg) {
        final Map<String, Object> paramsMap = new HashMap<String, Object>();
        // mobiles is sent unchanged as "userAccount"; the method neither splits nor checks it.
        paramsMap.put("userAccount", mobiles);
        paramsMap.put("msgRemark", msg);

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                iMemberInvite.updateSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                // This msg is the failure text from the request; it shadows the remark parameter
                // of the same name.
                iMemberInvite.updateFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.inviteMember(paramsMap);
            }
        };

        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
