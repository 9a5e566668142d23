/*
 * Pages through the member list for a QueryListPresenter screen and passes the statistics object
 * from each response to an optional callback. Callers set the filters (search, sort, order,
 * department, rows, role type, app status) before a request. requestMethod copies them, with the
 * inherited pageIndex, into the query map. The response goes to the listener returned by
 * getRequestListener. That listener chooses refresh, load-more or no-more-data from pageIndex and
 * the response, and advances pageIndex only after a non-null response.
 */
package com.galvedex.teslayun.presenter.member;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.MemberStatisticsVO;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * <h3>member获取</h3>
 */
public class MemberPresenter extends QueryListPresenter<MemberVO>{

    private QueryListListener<MemberVO> queryListListener;
    /**
     * Optional; when null, the statistics from each response are dropped.
     */
    private IMemberStatisticsVO iMemberStatisticsVO;
    private String search;

    private String roleType;
    private String appStatis;
    private String sort;
    private String order;
    private Long deptId;

    /**被屏蔽的用户*/
    private String userId = "";

    public interface IMemberStatisticsVO{
        void getMemberStatisticsVO(MemberStatisticsVO statisticsVO);
    }

    private Integer rows;

    public MemberPresenter(Context cxt, QueryListListener<MemberVO> queryListListener, IMemberStatisticsVO iMemberStatisticsVO) {
        super(cxt, queryListListener);
        this.queryListListener = queryListListener;
        this.iMemberStatisticsVO = iMemberStatisticsVO;
    }

    /**
     * Same as the first constructor, but also sets the value sent as the "shield" query parameter;
     * the first constructor leaves it as an empty string.
     */
    public MemberPresenter(Context cxt, QueryListListener<MemberVO> queryListListener, IMemberStatisticsVO iMemberStatisticsVO,
                           String shield) {
        super(cxt, queryListListener);
        this.queryListListener = queryListListener;
        this.iMemberStatisticsVO = iMemberStatisticsVO;
        this.userId = shield;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Never returns null: an unset search reads as an empty string.
     */
    public String getSearch() {
        return search == null ? "" : search;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    /**
     * Leaves deptId as it was, while the other overload sets deptId and leaves appStatis
     * untouched, so values from an earlier call carry over.
     */
    public void setParameter(Integer rows, String roleType, String appStatis) {
        this.rows = rows;
        this.roleType = roleType;
        this.appStatis = appStatis;
    }

    public void setParameter(Integer rows, String roleType, Long deptId) {
        this.rows = rows;
        this.roleType = roleType;
        this.deptId = deptId;
    }

    @Override
    public Observable requestMethod(IRequestServer service) {
        // Every key is put even when its field is still null, so the map holds null entries for
        // unset filters.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("page", pageIndex);
        queryMap.put("rows", rows);
        queryMap.put("roleType", roleType);
        queryMap.put("appStatis", appStatis);
        queryMap.put("search", search);
        queryMap.put("sort", sort);
        queryMap.put("order", order);
        queryMap.put("shield", userId);
        queryMap.put("deptId", deptId);
        return service.getMemberList(queryMap);
    }

    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }


    private RequestListener<MemberStatisticsVO> requestListener = new RequestListener<MemberStatisticsVO>() {
        @Override
        public void onRequestSuccess(MemberStatisticsVO memberStatisticsVO) {
            // A later page with a null response means the end was reached; the list, pageIndex and
            // the statistics callback are all left alone. Example: after page 1 succeeds,
            // pageIndex is 2, and a null reply then calls listNoMoreData.
            if (pageIndex != 1 && memberStatisticsVO == null) {
                queryListListener.listNoMoreData();
            } else {
                if (memberStatisticsVO == null) {
                    // A null response on page 1 shows an empty list but does not advance
                    // pageIndex, so the next request asks for page 1 again.
                    queryListListener.refreshListSuccess(new ArrayList<>());
                } else {
                    List<MemberVO> list = memberStatisticsVO.getList();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(list);
                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    // Advanced only after a non-null response, so the next requestMethod asks for
                    // the following page.
                    pageIndex++;
                }
                if (iMemberStatisticsVO != null) {
                    // On page 1 this may pass null, when the first response was empty.
                    iMemberStatisticsVO.getMemberStatisticsVO(memberStatisticsVO);
                }
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            Toaster.showLong(msg);
            queryListListener.getListFailed(msg);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };
}
