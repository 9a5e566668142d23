/*
 * Loads the role list for one member and reports the outcome through IGetMemberRoleList.
 * getMemberRoleList builds a CMRequestFunc bound to the activity, supplies the query in
 * getObservable and submits it through the shared CMRequestServer instance. Success passes the
 * list on unchanged, and failure passes the message.
 */
package com.galvedex.teslayun.presenter.member;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.MemberRoleVO;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MemberRoleListPresenter{

    private RxAppCompatActivity rxAppCompatActivity;
    private IGetMemberRoleList iGetMemberRoleList;

    public interface IGetMemberRoleList{
        void getMemberRoleListSuccess(List<MemberRoleVO> memberRoleVOList);

        void getMemberRoleListFailed(String msg);
    }

    public MemberRoleListPresenter(RxAppCompatActivity rxAppCompatActivity, IGetMemberRoleList iGetMemberRoleList) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iGetMemberRoleList = iGetMemberRoleList;
    }

    public void getMemberRoleList(MemberVO memberVO) {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<MemberRoleVO>>() {

            @Override
            public void onRequestSuccess(List<MemberRoleVO> objects) {
                iGetMemberRoleList.getMemberRoleListSuccess(objects);
            }

            @Override
            public void onRequestFailure(String msg) {
                iGetMemberRoleList.getMemberRoleListFailed(msg);
            }

            // Cancellation is ignored, so the callback hears neither success nor failure.
            @Override
            public void onRequestCancel() {

            }
        },rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                // The map is built inside getObservable, so memberVO and the stored company id are
                // read only when getObservable runs, not when getMemberRoleList is called.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", memberVO.getId());
                // The company id comes from the "COMPANY_ID" entry in SPUtils' default
                // preferences.
                map.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));
                map.put("roleId", memberVO.getRoleId());
                return server.getMemberRoleList(map);
            }
        };
        CMRequestServer.getInstance().request(requestFunc);
    }
}
