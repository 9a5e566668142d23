/*
 * RequestServer calls at most one of these per request, always on the main thread and never from
 * inside request itself.
 */
package com.galvedex.teslayun.model.listener;

/**
 * Callback of one server request: the unwrapped data on success, a (never null) message on
 * failure, or a cancel when the user dismissed the request's progress dialog.
 */
public interface RequestListener<T> {

    void onRequestSuccess(T t);

    void onRequestFailure(String msg);

    void onRequestCancel();
}
