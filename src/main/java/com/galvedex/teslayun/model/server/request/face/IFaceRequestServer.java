/*
 * Declares the Retrofit calls of the face service: one OAuth token request and two form-posted
 * checks, one for a single image and one comparing several faces. Each call returns an RxJava
 * Observable that wraps a RequestResult.
 */
package com.galvedex.teslayun.model.server.request.face;

import com.galvedex.teslayun.model.server.vo.FaceTokenVO;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.FaceVerifyVO;
import com.galvedex.teslayun.model.server.vo.RequestResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 人脸认证API
 */
public interface IFaceRequestServer {

    /**
     * Sends grant type, client id and client secret as form fields; the other two calls take the
     * resulting token as their access_token field.
     */
    @FormUrlEncoded
    @POST("oauth/2.0/token")
    Observable<RequestResult<FaceTokenVO>> getAccessToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("rest/2.0/face/v3/faceverify")
    Observable<RequestResult<FaceVerifyVO>> onlineFaceVerify(@Field("access_token") String token,@Field("image")String image,@Field("image_type")String image_type);

    //人脸比对
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("rest/2.0/face/v3/match")
    Observable<RequestResult<FaceVerifyVO>> matchFace(@Field("access_token") String token, @Field("data") List<FaceVO> faces);
}
