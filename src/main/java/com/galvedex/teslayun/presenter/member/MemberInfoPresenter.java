/*
 * Sends member edits and lookups to the server and reports each outcome to one of two listener
 * interfaces. Each constructor stores only one listener: modifyMemberRole, getUserById and
 * updateUserQx report to ISaveMemberInfo, while updateMemberInfo reports to IUpdateMemberInfo. A
 * caller must therefore build the presenter with the interface that matches the methods it will
 * call. Every request is a CMRequestFunc whose getObservable picks the endpoint, and it is sent
 * through the shared CMRequestServer.
 */
package com.galvedex.teslayun.presenter.member;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MemberInfoPresenter {

    private ISaveMemberInfo iSaveMemberInfo;
    private IUpdateMemberInfo iUpdateMemberInfo;
    private RxAppCompatActivity rxAppCompatActivity;

    public MemberInfoPresenter(RxAppCompatActivity rxAppCompatActivity, ISaveMemberInfo iSaveMemberInfo) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iSaveMemberInfo = iSaveMemberInfo;
    }

    public MemberInfoPresenter(RxAppCompatActivity rxAppCompatActivity, IUpdateMemberInfo iUpdateMemberInfo) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iUpdateMemberInfo = iUpdateMemberInfo;
    }


    /**
     * Changes a member's status and role within the company stored under COMPANY_ID, which is read
     * once when the method runs. The server's reply data is ignored; only success, or the failure
     * message, reaches iSaveMemberInfo.
     */
    public void modifyMemberRole(Long id, String status, Long roleId) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        map.put("roleId", roleId);
        map.put("deptId", SPUtils.getInstance().getLong("COMPANY_ID"));

        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iSaveMemberInfo.saveMemberInfoSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iSaveMemberInfo.saveMemberInfoFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.modifyMemberRole(map);
            }
        };

        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * Sends the same id and deptId as ManagerPresenter.getUserById, but the result goes to
     * ISaveMemberInfo.getInfoSuccess, and a failure is only toasted, never passed to the listener.
     */
    public void getUserById(Long id) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("deptId", SPUtils.getInstance().getLong("COMPANY_ID"));

        CMRequestFunc func = new CMRequestFunc(new RequestListener<MemberVO>() {
            @Override
            public void onRequestSuccess(MemberVO data) {

                iSaveMemberInfo.getInfoSuccess(data);
            }

            @Override
            public void onRequestFailure(String msg) {

                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getUserById(map);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * Only id and name are sent, with no company id, and the outcome goes to iUpdateMemberInfo.
     */
    public void updateMemberInfo(Long id, String name) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);

        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iUpdateMemberInfo.updateMemberInfoSuccess();


            }

            @Override
            public void onRequestFailure(String msg) {
                iUpdateMemberInfo.updateMemberInfoFailed(msg);


            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.updateMemberInfo(map);
            }
        };

        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * 修改用户权限
     */
    public void updateUserQx(Map<String, Object> data) {

        // The caller's map is sent unchanged, so it must already hold every field the endpoint
        // needs. A failure is only toasted, and this is the only method here that explicitly turns
        // progress on.
        CMRequestFunc func = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iSaveMemberInfo.updateSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.updateUserQx(data);
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Collects the results of three methods: the save methods serve modifyMemberRole,
     * getInfoSuccess serves getUserById, and updateSuccess serves updateUserQx.
     */
    public interface ISaveMemberInfo {

        void saveMemberInfoSuccess();

        void saveMemberInfoFailed(String msg);

        void getInfoSuccess(MemberVO data);

        void updateSuccess();
    }

    /**
     * Also used by DepartPresenter, whose updateDepartInfo and modify report through it.
     */
    public interface IUpdateMemberInfo {

        void updateMemberInfoSuccess();

        void updateMemberInfoFailed(String msg);
    }
}
