/*
 * Lazily creates one shared request server and gives it a fixed base url. Callers reach it only
 * through getInstance, because the constructor is private.
 */
package com.galvedex.teslayun.model.server.request.website;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.RequestServer;

/**
 * 站点信息请求 (IWebsiteRequestServer). The code names no site host, so the main server
 * (IRequestServer.SERVER_URL) serves it.
 */
public class WebsiteRequestServer extends RequestServer {
    /**
     * Volatile so that the double-checked lock in getInstance shows other threads a fully built
     * instance, never a half-built one.
     */
    private static volatile WebsiteRequestServer mInstance;

    public static WebsiteRequestServer getInstance() {
        // This first check skips the lock once the instance exists. The second check, under the
        // class lock, stops two threads that both passed the first from each creating one.
        if (mInstance == null) {
            synchronized (WebsiteRequestServer.class) {
                if (mInstance == null) {
                    mInstance = new WebsiteRequestServer();
                }
            }
        }
        return mInstance;
    }

    private WebsiteRequestServer() {
    }

    @Override
    protected String getBaseUrl(NetworkServiceTypeEnum networkServiceTypeEnum) {
        // The networkServiceTypeEnum argument is ignored, so every service type resolves to the
        // same url.
        return IRequestServer.SERVER_URL;
    }
}
