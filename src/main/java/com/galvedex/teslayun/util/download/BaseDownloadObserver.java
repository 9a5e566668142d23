/*
 * Adapts an RxJava Observer to download callbacks: each emitted item goes to onDownloadSuccess, an
 * error goes to onDownloadError, and completion does nothing.
 */
package com.galvedex.teslayun.util.download;

import rx.Observer;

/**
 * 下载监听器
 *
 */
public abstract class BaseDownloadObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable e) {
        onDownloadError(e);
    }

    @Override
    public void onNext(T t) {
        onDownloadSuccess(t);
    }

    /**
     * 下载error被调用
     *
     * @param e 错误信息
     */
    protected abstract void onDownloadError(Throwable e);

    /**
     * 下载完成被调用
     */
    protected abstract void onDownloadSuccess(T file);

}
