/*
 * Drives a paged unit list on top of QueryListPresenter. Callers set filters and sort,
 * requestMethod builds the query for the current pageIndex, and the response comes back through
 * requestListener. That listener chooses between refresh, load-more and no-more-data, advances
 * pageIndex after each non-null page, and passes the response, which also carries statistics, to
 * the optional ICatStatisticsVO callback.
 */
package com.galvedex.teslayun.presenter.cat;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.cat.CatStatisticsVO;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 机组Presenter
 */
public class CatPresenter extends QueryListPresenter<CatVO> { // 机组Presenter
    private ICatStatisticsVO iCatStatisticsVO;
    private Integer rows; // 每几条一页
    private String unitStatus; // 运行状态
    private String appStatis; // app上线离线状态
    private String search;
    private String sort; // 排序方式
    private String order;
    private Long deptId;
    private QueryListListener<CatVO> queryListListener;
    public CatPresenter(Context context, QueryListListener<CatVO> queryListListener, ICatStatisticsVO iCatStatisticsVO) {
        super(context, queryListListener);
        this.queryListListener = queryListListener;
        this.iCatStatisticsVO = iCatStatisticsVO;
        // The department id is read from preferences once here, so a value saved later is not
        // picked up by this instance.
        deptId = SPUtils.getInstance().getLong("COMPANY_ID");

    }

    public interface ICatStatisticsVO {
        void getCatStatisticsVO(CatStatisticsVO catStatisticsVO);
    }


    public void setSearch(String search) {
        this.search = search;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setParameter(Integer rows, String unitStatus, String appStatis) {
        this.rows = rows;
        this.unitStatus = unitStatus;
        this.appStatis = appStatis;
    }


    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        // Every filter, including null ones, is sent on each page request. pageIndex comes from
        // the base class and is advanced by requestListener below.
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageIndex);
        param.put("rows", rows);
        param.put("unitStatus", unitStatus);
        param.put("appStatis", appStatis);
        param.put("search", search);
        param.put("sort", sort);
        param.put("order", order);
        param.put("deptId", deptId);
        return requestServer.getCatList(param);
    }

    @Override
    protected RequestListener getRequestListener() {
        return this.requestListener;
    }

    private RequestListener<CatStatisticsVO> requestListener = new RequestListener<CatStatisticsVO>() { // 请求机组列表
        @Override
        public void onRequestSuccess(CatStatisticsVO catStatisticsVO) {
            // A null response past page 1 means the end of data: pageIndex is not advanced and the
            // statistics callback is skipped. On page 1, null instead refreshes with an empty
            // list.
            if (pageIndex != 1 && catStatisticsVO == null) {
                queryListListener.listNoMoreData();
            } else {
                if (catStatisticsVO == null) {
                    queryListListener.refreshListSuccess(new ArrayList<>());
                } else {
                    List<CatVO> list = catStatisticsVO.getList();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(list);
                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    // Advancing only after a non-null response makes the next request ask for the
                    // following page. For example, page 1 refreshes and pageIndex becomes 2, then
                    // page 2 appends and it becomes 3. An empty but non-null list still advances
                    // it.
                    pageIndex ++;
                }
                // The statistics callback is optional and may receive null when page 1 returned
                // nothing.
                if (iCatStatisticsVO != null) {
                    iCatStatisticsVO.getCatStatisticsVO(catStatisticsVO);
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
