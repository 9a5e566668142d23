/*
 * Loads a list page by page. Subclasses supply the request through requestMethod. This class sends
 * it through the shared request server and turns each reply into a refresh, load-more,
 * no-more-data, failure or cancel callback on the QueryListListener. pageIndex is the shared
 * cursor: refreshList resets it to 1, and a non-empty page advances it.
 */
package com.galvedex.teslayun.presenter;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.List;

import rx.Observable;

/**
 * 查询列表presenter
 */
public abstract class QueryListPresenter<T> {

    protected Context context;
    protected QueryListListener<T> queryListListener;
    /**
     * Cleared by every callback, and set only by refreshList after the request has been handed
     * off.
     */
    protected boolean isRequest;
    protected CMRequestFunc requestFunc;

    private NetworkServiceTypeEnum networkServiceTypeEnum;//当前请求类别

    /**
     * 请求列表的页码
     */
    public int pageIndex;

    public QueryListPresenter(Context context, QueryListListener<T> queryListListener) {
        this.context = context;
        this.queryListListener = queryListListener;
    }

    public void setNetworkServiceTypeEnum(NetworkServiceTypeEnum networkServiceTypeEnum){
        this.networkServiceTypeEnum = networkServiceTypeEnum;
    }
    /**
     * 刷新列表
     */
    public void refreshList(boolean showProgress) {
        pageIndex = 1;
        getList(showProgress);
        isRequest = true;
    }

    /**
     * 加载更多列表
     */
    public void loadMoreList() {
        getList(false);
    }

    /**
     * 获取list
     */
    public void getList(boolean showProgress) {
        // Built once and then reused. The service type and progress flag are applied again on each
        // call because they can change between calls.
        if (requestFunc == null) {
            requestFunc = new CMRequestFunc(getRequestListener(), context) {
                @Override
                public Observable getObservable(IRequestServer iRequestServer) {
                    return requestMethod(iRequestServer);
                }
            };
        }
        requestFunc.setNetworkServiceTypeEnum(networkServiceTypeEnum);
        requestFunc.setShowProgress(showProgress);
        CMRequestServer.getInstance().request(requestFunc);
    }

    protected RequestListener getRequestListener() {
        return requestListener;
    }

    protected RequestListener requestListener = new RequestListener<List<T>>() {
        @Override
        public void onRequestSuccess(List<T> list) {
            isRequest = false;
            // Page 1 is always delivered as a refresh, even when null or empty, while a later page
            // counts only if it has items. Example: after a refresh pageIndex is 2; a page of 10
            // items goes to loadMoreListSuccess and makes it 3, and an empty page calls
            // listNoMoreData and leaves it at 3.
            if (pageIndex == 1 || (list != null && list.size() > 0)) {
                if (pageIndex == 1) {
                    queryListListener.refreshListSuccess(list);
                } else {
                    queryListListener.loadMoreListSuccess(list);
                }
                pageIndex++;
            } else {
                queryListListener.listNoMoreData();
            }
        }

        @Override
        public void onRequestFailure(String error) {
            // The error is shown to the user before the listener hears about it.
            Toaster.showLong(error);
            isRequest = false;
            queryListListener.getListFailed(error);
        }

        @Override
        public void onRequestCancel() {
            isRequest = false;
            queryListListener.requestListCancel();
        }
    };

    /**
     * Called by the shared request function whenever it runs, to build the observable for the
     * request.
     */
    public abstract Observable requestMethod(IRequestServer iRequestServer);
}
