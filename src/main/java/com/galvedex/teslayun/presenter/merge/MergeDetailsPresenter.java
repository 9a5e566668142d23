/*
 * Requests for a group detail screen: unit statuses of a group, one genset's detail, group detail
 * by type, and deleting or leaving a group. Each method wraps the caller's RequestListener in a
 * CMRequestFunc bound to the activity, supplies the server call from getObservable and submits it
 * through the shared CMRequestServer. The methods differ only in their parameters and progress
 * settings.
 */
package com.galvedex.teslayun.presenter.merge;

import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitOrUserVo;
import com.galvedex.teslayun.model.server.vo.merge.UnitStatusVO;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MergeDetailsPresenter {

    private RxAppCompatActivity rxAppCompatActivity;

    public MergeDetailsPresenter(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void queryUnitStatus(String groupId, RequestListener<List<UnitStatusVO>> requestListener
            , boolean isShowProgress) {
        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("groupId", groupId);
                return server.queryUnitStatus(queryMap);
            }
        };
        requestFunc.setCancelableProgress(true);
        // The caller decides whether progress shows; it is set cancelable either way.
        requestFunc.setShowProgress(isShowProgress);
        CMRequestServer.getInstance().request(requestFunc);

    }

    public void getGensetDetail(Long gensetId, RequestListener<GensetVO> requestListener) {
        // Unlike the other methods, this map is built at call time rather than inside
        // getObservable.
        final Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("id", gensetId);
        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                return server.getGensetDetail(queryMap);
            }
        };
        requestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public void deleteMergeMonitor(final String groupId, final String isGroupCreateUser, RequestListener<RequestResult> requestListener, int typeId) {
        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                // The logged-in user is read from the local database when getObservable runs, and
                // is used only on the branch below.
                User user = UserDBHelper.getInstance().queryLoginUser();
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("id", groupId);
                // Only the exact string "false" adds userIds with the logged-in user's id, and
                // isGroupCreateUser must not be null. Example: "false" sends id, userIds and
                // typeId, while "true" sends only id and typeId.
                if (isGroupCreateUser.equals("false")){
                    queryMap.put("userIds", user.getId());
                }
                queryMap.put("typeId", typeId);
                return server.deleteUnitOrUser(queryMap);
            }
        };
        requestFunc.setCancelableProgress(true);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Same request as MergeAddPresenter.queryGropDetail, with typeId placed before the listener in
     * the argument order.
     */
    public void queryGropDetail(String groupId, int typeId, RequestListener<UnitOrUserVo> requestListener) {
        CMRequestFunc requestFunc = new CMRequestFunc(requestListener, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer server) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("groupId", groupId);
                queryMap.put("typeId", typeId);
                return server.queryGroupDetail(queryMap);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }
}
