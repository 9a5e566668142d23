/*
 * Sends invitation requests and reports them to one of two listener interfaces; each constructor
 * sets only one of them. inviteMember and inviteUserAdd send a user account and report to
 * IMemberInvite, which they call without a null check. inviteUserQuery fetches a list of
 * companies, and inviteUserJoin answers one of them; both report to IMemberUserInvite and skip the
 * call when it is null. Each request is a CMRequestFunc sent through the shared CMRequestServer.
 */
package com.galvedex.teslayun.presenter.member;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MemberInvitePresenter {

    private Context context;
    private IMemberInvite iMemberInvite;
    private IMemberUserInvite iMemberUserInvite;

    public MemberInvitePresenter(Context context, IMemberInvite iMemberInvite) {
        this.context = context;
        this.iMemberInvite = iMemberInvite;
    }

    public MemberInvitePresenter(Context context,IMemberUserInvite iMemberUserInvite){
        this.context = context;
        this.iMemberUserInvite = iMemberUserInvite;
    }

    /**
     * Sends only the account and remark, with no company id, unlike inviteUserAdd.
     */
    public void inviteMember(String userAccount, String msgRemark) {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userAccount", userAccount);
        dataMap.put("msgRemark", msgRemark);


        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iMemberInvite.inviteMemberSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iMemberInvite.inviteMemberFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.inviteMember(dataMap);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public void inviteUserAdd(String userAccount){

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userAccount", userAccount);
        // The company id comes from the locally stored current company at call time.
        // queryCurrentCompany must return a company, because getId is called on it before anything
        // is sent.
        dataMap.put("companyId", CompanyDBHelper.getInstance().queryCurrentCompany().getId());


        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                // Shares IMemberInvite with inviteMember, so the listener cannot tell which of the
                // two calls finished.
                iMemberInvite.inviteMemberSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iMemberInvite.inviteMemberFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.inviteUserAdd(dataMap);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public void inviteUserQuery(){

        // The body stays empty, so the endpoint gets no parameters from this side.
        Map<String, Object> dataMap = new HashMap<>();

        CMRequestFunc func = new CMRequestFunc(new RequestListener<List<Company>>() {
            @Override
            public void onRequestSuccess(List<Company> data) {

                if (iMemberUserInvite!=null){
                    iMemberUserInvite.inviteQuerySuccess(data);
                }
            }

            // Failures produce no toast and no callback, so the view sees no change when the query
            // fails.
            @Override
            public void onRequestFailure(String msg) {

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.inviteUserQuery(dataMap);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Wraps one answer in a one-element invitationList and reads only the company's id. For a
     * company with id 12 and status 1, the body is {invitationList: [{id: 12, status: 1}]}.
     */
    public void inviteUserJoin(Company data,int status){

        Map<String, Object> dataMap = new HashMap<>();

        Map<String,Object> map = new HashMap<>();
        List<Map<String,Object>> list = new ArrayList<>();

        map.put("id",data.getId());
        map.put("status",status);

        list.add(map);

        dataMap.put("invitationList",list);


        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {

                if (iMemberUserInvite!=null){
                    iMemberUserInvite.inviteJoinSuccess();
                }
            }

            @Override
            public void onRequestFailure(String msg) {

                // A failure is only toasted, since IMemberUserInvite has no failure method.
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.inviteUserJoin(dataMap);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public interface IMemberInvite {

        void inviteMemberSuccess();

        void inviteMemberFailed(String msg);
    }

    public interface IMemberUserInvite {

        void inviteQuerySuccess(List<Company> list);

        void inviteJoinSuccess();

    }
}
