/*
 * Declares one Retrofit call that posts an untyped Map as the body and returns the station info as
 * a WebSiteVO inside RequestResult.
 */
package com.galvedex.teslayun.model.server.request.website;

import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.model.server.vo.WebSiteVO;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 站点信息API
 */
public interface IWebsiteRequestServer {
    @POST("station/getStationInfo")
    Observable<RequestResult<WebSiteVO>> getWebSiteVO(@Body Map map);
}
