/*
 * A lazily created singleton that only chooses the base URL for each request type. RequestServer
 * does the rest: it applies the server property and caches one Retrofit per resulting URL and
 * upload flag.
 */
package com.galvedex.teslayun.model.server.request;

import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.StringUtils;

/**
 * 主服务器请求. BASIC_MODULE goes to IRequestServer.SERVER_URL; everything else to the logged-in
 * user's chosen network service (User.networkServiceUrl), or SERVER_URL when none is set.
 */
public class CMRequestServer extends RequestServer {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CMRequestServer mInstance;

    public static CMRequestServer getInstance() {
        if (mInstance == null) {
            synchronized (CMRequestServer.class) {
                if (mInstance == null) {
                    mInstance = new CMRequestServer();
                }
            }
        }
        return mInstance;
    }

    private CMRequestServer() {
    }

    @Override
    protected String getBaseUrl(NetworkServiceTypeEnum networkServiceTypeEnum) {
        if (networkServiceTypeEnum != NetworkServiceTypeEnum.BASIC_MODULE) {
            try {
                // The stored user is read on every request, so a new network service takes effect
                // on the next call. Each distinct URL gets its own cached Retrofit.
                User user = UserDBHelper.getInstance().queryLoginUser();
                if (user != null && StringUtils.isNotBlank(user.getNetworkServiceUrl())) {
                    return user.getNetworkServiceUrl();
                }
            } catch (Exception e) {
                // A database failure is only logged, and the request falls back to SERVER_URL
                // instead of failing.
                Logs.w("CMRequestServer", "no stored user: " + e);
            }
        }
        return IRequestServer.SERVER_URL;
    }

    /**
     * Service for synchronous Call use (e.g. traffic upload on a worker thread).
     *
     * @param fileUpload longer timeouts
     */
    public IRequestServer getIRequestServer(boolean fileUpload, NetworkServiceTypeEnum networkServiceTypeEnum) {
        // Returns the bare service. The caller runs its calls itself, with no progress dialog and
        // no RequestResult unwrapping.
        return createService(IRequestServer.class, fileUpload, networkServiceTypeEnum);
    }
}
