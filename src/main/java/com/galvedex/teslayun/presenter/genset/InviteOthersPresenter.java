/*
 * Builds an invitation for a device or for a merge or group node and sends it to the server,
 * keeping the invitation settings as presenter state. The caller sets the target with
 * setGensetInvite or setMergeInvite, then calls getInvitation. A String result from getInvitation
 * becomes the invitation id and triggers addInvitation. Each toggle of the use count or the APP
 * flag flips a field and sends addInvitation again with the stored id, which is null until
 * getInvitation has succeeded. Outcomes of addInvitation go to IInviteOther, while getInvitation
 * failures only toast.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.merge.MergeManagerActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 功能描述:邀请他人 代理人
 */
public class InviteOthersPresenter {
    public static final int REMOVE_TYPE = 0;
    public static final int DELETE_TYPE = 1;


    private Context context;
    private IInviteOther iInviteOther;

    /**
     * Set only by a successful getInvitation, and sent as null by addInvitation before that.
     */
    private String id; //邀请码
    private Long companyId; //设备归属组织
    private Long dataId; //数据Id（设备Id或分组Id）
    private String dataName; //数据名称（设备或分组名称）
    private int typeId; //数据类型(0:设备 3:合并节点 4:分组节点)
    /**
     * Starts at 1, and setMaxUseCount flips it 1 -> 0 -> 1.
     */
    private int maxUseCount = 1; //可使用数量
    private String appFlag = "Y"; //是否使用APP

    public InviteOthersPresenter(Context context, IInviteOther iInviteOther) {
        this.context = context;
        this.iInviteOther = iInviteOther;
    }

    //设置使用次数
    public void setMaxUseCount() {
        // Any value other than 1 becomes 1, and every toggle sends a new addInvitation request
        // with the changed value.
        if (maxUseCount == 1) {
            maxUseCount = 0;
        } else {
            maxUseCount = 1;
        }
        addInvitation();
    }

    //设置APP标识
    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public void setAppFlag() {
        // appFlag must be non-null here, because a null passed to setAppFlag(String) would make
        // this equals call throw. Any value other than Y, including lowercase y, becomes Y.
        if (appFlag.equals("Y")) {
            appFlag = "N";
        } else {
            appFlag = "Y";
        }
        addInvitation();
    }

    public void setMergeInvite(UnitGroupVO groupVO) {
        companyId = groupVO.getCompanyId();
        // The group id arrives as a String and is parsed to Long, so a non-numeric id throws
        // NumberFormatException.
        dataId = Long.parseLong(groupVO.getId());
        dataName = groupVO.getName();
        // A type equal to MergeManagerActivity.MERGE maps to 3, and any other type maps to 4.
        if (groupVO.getType() == MergeManagerActivity.MERGE.intValue()) {
            typeId = 3;
        } else {
            typeId = 4;
        }
        // Group invitations always reset appFlag to N, whereas setGensetInvite leaves appFlag as
        // it was.
        appFlag = "N";
    }

    public void setGensetInvite(GensetVO gensetVO) {
        companyId = gensetVO.getDeptId();
        dataId = gensetVO.getId();
        dataName = gensetVO.getUnitName();
        // appFlag and maxUseCount keep their current values for a device invitation.
        typeId = 0;
    }

    //获取邀请码
    public void getInvitation() {
        CMRequestFunc<Object> func = new CMRequestFunc<Object>(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object result) {
                // Only a String result counts as the invitation code. Any other payload shows the
                // default error text, and no invitation is sent.
                if (result instanceof String) {
                    id = (String) result;
                    addInvitation();
                } else {
                    Toaster.showLong(LanguageUtil.getLanguageContent("appdefaulterrormessage"));
                }

            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getInvitation();
            }
        };
        // No progress is shown for fetching the code, while the addInvitation call that follows
        // does show progress.
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    //设备邀请
    public void addInvitation() {
        // Parameters are read from the fields when this method runs, so the request carries the
        // latest target and toggles.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("companyId", companyId);
        map.put("dataId", dataId);
        map.put("dataName", dataName);
        map.put("typeId", typeId);
        map.put("maxUseCount", maxUseCount);
        map.put("appFlag", appFlag);

        CMRequestFunc<Object> func = new CMRequestFunc<Object>(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object result) {
                // Reports id, maxUseCount and appFlag as they stand when the response arrives.
                iInviteOther.inviteSuccess(id, maxUseCount, appFlag);
            }

            @Override
            public void onRequestFailure(String message) {
                // The view is told of the failure, and the message is also toasted.
                iInviteOther.inviteFailed(message);
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.addInvitation(map);
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }

    public interface IInviteOther {
        /**
         * countDigit receives maxUseCount, and agentAPP receives appFlag.
         */
        void inviteSuccess(String id, int countDigit, String agentAPP); //邀请成功

        void inviteFailed(String errorMessage);
    }
}
