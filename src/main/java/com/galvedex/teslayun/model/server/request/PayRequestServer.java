/*
 * A lazily created singleton whose requests of every type go to IRequestServer.PAY_URL, so funcs
 * built for IRequestServer run here unchanged.
 */
package com.galvedex.teslayun.model.server.request;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;

/**
 * 支付服务器请求 (IRequestServer calls on IRequestServer.PAY_URL).
 */
public class PayRequestServer extends RequestServer {
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PayRequestServer mInstance;

    public static PayRequestServer getInstance() {
        if (mInstance == null) {
            synchronized (PayRequestServer.class) {
                if (mInstance == null) {
                    mInstance = new PayRequestServer();
                }
            }
        }
        return mInstance;
    }

    private PayRequestServer() {
    }

    @Override
    protected String getBaseUrl(NetworkServiceTypeEnum networkServiceTypeEnum) {
        return IRequestServer.PAY_URL;
    }
}
