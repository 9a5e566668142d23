package com.galvedex.teslayun.model.server.request.ys;

import com.galvedex.teslayun.model.server.vo.RequestResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 萤石云
 */

public interface IYSRequestServer {

    //抓图
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/lapp/device/capture")
    Observable<RequestResult> capture(@Field("accessToken") String accessToken,@Field("deviceSerial") String deviceSerial,@Field("channelNo")int channelNo);

}
