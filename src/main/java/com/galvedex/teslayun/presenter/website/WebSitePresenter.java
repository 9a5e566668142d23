/*
 * Fetches the web site settings for an authority id in a given language. It uses the separate
 * website request stack, WebsiteRequestFunc and WebsiteRequestServer, rather than the CM one, and
 * shows no progress indicator. The result or error message is forwarded unchanged to the
 * IGetWebsite callback, and a cancelled request reports nothing.
 */
package com.galvedex.teslayun.presenter.website;

import android.content.Context;

import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.website.IWebsiteRequestServer;
import com.galvedex.teslayun.model.server.request.website.WebsiteRequestFunc;
import com.galvedex.teslayun.model.server.request.website.WebsiteRequestServer;
import com.galvedex.teslayun.model.server.vo.WebSiteVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class WebSitePresenter {
    private Context context;
    private IGetWebsite iGetWebsite;

    public WebSitePresenter(Context context, IGetWebsite iGetWebsite) {
        this.context=context;
        this.iGetWebsite=iGetWebsite;
    }

    public void getWebSiteVO(Long authorityId,String langValue){
        final Map<String,Object> params=new HashMap<>();
        // authorityId is a boxed Long and is put in the map exactly as given, with no validation,
        // so a null value is sent as is.
        params.put("authorityId",authorityId);
        params.put("langValue",langValue);

        WebsiteRequestFunc<WebSiteVO> requestFunc = new WebsiteRequestFunc<WebSiteVO>(new RequestListener<WebSiteVO>() {
            @Override
            public void onRequestSuccess(WebSiteVO webSiteVO) {
                // No null check is made here, so any null value coming from the request layer
                // reaches getWebsiteSuccess unchanged.
                iGetWebsite.getWebsiteSuccess(webSiteVO);
            }

            @Override
            public void onRequestFailure(String s) {
                iGetWebsite.getWebsiteFailed(s);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IWebsiteRequestServer requestServer) {
                return requestServer.getWebSiteVO(params);
            }
        };
        requestFunc.setShowProgress(false);
        WebsiteRequestServer.getInstance().request(requestFunc);
    }

    public interface IGetWebsite{
        /**
         * 请求webSite成功
         * @param webSiteVO
         */
        void getWebsiteSuccess(WebSiteVO webSiteVO);

        /**
         * 请求webSite 失败
         * @param msg
         */
        void getWebsiteFailed(String msg);
    }
}
