/*
 * Loads the department tree and changes member and device authority settings on behalf of an
 * RxAppCompatActivity. getDepartList fetches the tree for the stored COMPANY_ID and mirrors it
 * into TreeNodeDBHelper; when the request fails, it serves that local copy to IDepart instead.
 * updateDepartInfo and modify send authority changes and report through
 * MemberInfoPresenter.IUpdateMemberInfo. Listeners come either from the second constructor or from
 * setDepartListener, which replaces both at once.
 */
package com.galvedex.teslayun.presenter.member;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.helper.TreeNodeDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.department.DepartRequestFunc;
import com.galvedex.teslayun.model.server.department.IDepartRequest;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DepartPresenter {

    private IDepart iDepart;
    private MemberInfoPresenter.IUpdateMemberInfo iUpdateMemberInfo;

    private RxAppCompatActivity context;
    /**
     * Set only by the one-argument constructor, and getDepartList both reads and writes it, so
     * tree loading needs a presenter built that way.
     */
    private TreeNodeDBHelper dbHelper;

    public DepartPresenter(RxAppCompatActivity context) {
        this.context = context;
        dbHelper = TreeNodeDBHelper.getInstance();
    }

    public DepartPresenter( RxAppCompatActivity context, MemberInfoPresenter.IUpdateMemberInfo iUpdateMemberInfo) {
        this.context = context;
        this.iUpdateMemberInfo = iUpdateMemberInfo;
    }

    /**
     * Replaces both listeners together. getDepartList checks iDepart for null, but the update
     * methods call iUpdateMemberInfo directly, so it must be set before those methods are used.
     */
    public void setDepartListener(IDepart iDepart, MemberInfoPresenter.IUpdateMemberInfo iUpdateMemberInfo) {
        this.iDepart = iDepart;
        this.iUpdateMemberInfo = iUpdateMemberInfo;
    }

    public void getDepartList(boolean isShowProgress) {

        DepartRequestFunc func = new DepartRequestFunc(context, new RequestListener<List<TreeNode>>() {

            @Override
            public void onRequestSuccess(List<TreeNode> data) {

                // Deleting before inserting makes the table hold exactly the latest server tree
                // instead of a merge with older rows; an empty response leaves the table empty.
                dbHelper.deleteTable();
                dbHelper.insertData(data);

                if (iDepart != null) {
                    iDepart.requestSuccess(data);
                }


            }

            @Override
            public void onRequestFailure(String msg) {

                // On failure the cached tree is delivered as a success. Only a null query result
                // becomes requestFailed, so a non-null empty cache still reaches requestSuccess.
                List<TreeNode> list = dbHelper.queryAllData();
                if (list != null) {
                    if (iDepart != null) {
                        iDepart.requestSuccess(list);
                    }

                } else {
                    if (iDepart != null) {
                        iDepart.requestFailed();
                    }
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {


            @Override
            public Observable getObservable(IDepartRequest iRequestServer) {

                Map<String, Object> map = new HashMap<>();
                map.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));

                return iRequestServer.getDepartMentList(map);
            }
        };
        // Progress follows the caller's flag, while the two update requests below only mark their
        // progress as non-cancellable.
        func.setShowProgress(isShowProgress);
        CMRequestServer.getInstance().request(func);

    }

    public void updateDepartInfo(Long id, String authorityId) {

        // Goes to the same updateMemberInfo endpoint that MemberInfoPresenter uses, but carries
        // authorityId instead of name.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("authorityId", authorityId);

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
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.updateMemberInfo(map);
            }
        };

        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * Combines the genset's hostId and startCode with the given authority id and sends them to
     * catRegister. vo must be non-null because its getters run before the request is built; the
     * result goes to iUpdateMemberInfo, as in updateDepartInfo.
     */
    public void modify(GensetVO vo,String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", vo.getHostId());
        map.put("startCode", vo.getStartCode());
        map.put("authorityId",id);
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
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
               return requestServer.catRegister(map);
            }
        };
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public interface IDepart {

        void requestSuccess(List<TreeNode> list);

        void requestFailed();
    }
}
