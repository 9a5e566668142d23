/*
 * Retrofit endpoints that take a full URL on each call. download is marked @Streaming, so the
 * response body is read as a stream rather than buffered whole.
 */
package com.galvedex.teslayun.util.download;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @POST
    Observable<Object> post(@Url String url);
}
