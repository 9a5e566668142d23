package com.galvedex.teslayun.presenter;

import java.util.List;

/**
 * 查询列表的listener
 *
 * @param <T>
 */
public interface QueryListListener<T> {

    /**
     * 刷新列表成功
     *
     * @param list
     */
    void refreshListSuccess(List<T> list);

    /**
     * 加载更多列表数据成功
     *
     * @param list
     */
    void loadMoreListSuccess(List<T> list);

    /**
     * 获取列表失败
     *
     * @param msg
     */
    void getListFailed(String msg);

    /**
     * 没有更多列表数据了
     */
    void listNoMoreData();

    /**
     * 获取列表请求取消
     */
    void requestListCancel();
}
