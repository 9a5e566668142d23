/*
 * Describes one request and how to show it for RequestServer.request. request reads the interface
 * class, calls getObservable with the service built from it, and routes the unwrapped result to
 * requestListener. The flags are read once, when request is called, so setters must run before the
 * func is passed in. By default the progress dialog is shown and can be cancelled, timeouts are
 * normal, and the base URL is the non-basic one.
 */
package com.galvedex.teslayun.model.server.request;

import android.content.Context;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.listener.RequestListener;

import rx.Observable;

/**
 * 一次网络请求的描述: which Retrofit interface (S), which call on it, who gets the unwrapped data (T)
 * and how the request is shown. Listener and context may both be null.
 */
public abstract class RequestFunc<T, S> {
    protected RequestListener<T> requestListener;
    protected Context context;

    /**
     * Takes effect only when context is an Activity; with any other context no dialog is shown.
     */
    private boolean showProgress = true;//显示加载框
    /**
     * Cancelling unsubscribes the request and calls onRequestCancel instead of success or failure.
     */
    private boolean cancelableProgress = true;//加载框可取消(取消即取消请求)
    private boolean fileUpload;//文件上传: 超时更长
    /**
     * Passed to getBaseUrl; CMRequestServer sends only BASIC_MODULE to the fixed server.
     */
    private NetworkServiceTypeEnum networkServiceTypeEnum;//请求类别, null = 非基本模块

    public RequestFunc(RequestListener requestListener, Context context) {
        this.requestListener = requestListener;
        this.context = context;
    }

    /**
     * Retrofit interface the service is created from; must match S.
     */
    public abstract Class<S> getRequestInterfaceClass();

    /**
     * One call on the service; the Observable emits a RequestResult.
     */
    public abstract Observable getObservable(S request);

    public RequestListener<T> getRequestListener() {
        return requestListener;
    }

    public void setRequestListener(RequestListener<T> requestListener) {
        this.requestListener = requestListener;
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancelableProgress() {
        return cancelableProgress;
    }

    public void setCancelableProgress(boolean cancelableProgress) {
        this.cancelableProgress = cancelableProgress;
    }

    public boolean isFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(boolean fileUpload) {
        this.fileUpload = fileUpload;
    }

    public NetworkServiceTypeEnum getNetworkServiceTypeEnum() {
        return networkServiceTypeEnum;
    }

    public void setNetworkServiceTypeEnum(NetworkServiceTypeEnum networkServiceTypeEnum) {
        this.networkServiceTypeEnum = networkServiceTypeEnum;
    }
}
