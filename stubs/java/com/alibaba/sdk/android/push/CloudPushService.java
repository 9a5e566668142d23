// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.CloudPushService (the push SDK is not served): no
// push channel exists, so binding and unbinding an account answer onFailed, later on the main thread; each call is
// printed to standard output (as the backend stand-in prints what it would send).
package com.alibaba.sdk.android.push;

import android.os.Handler;
import android.os.Looper;

public class CloudPushService {
    public static final String ERROR_CODE = "stand-in";

    private String account;

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        System.out.println("stand-in push: bindAccount " + account + " (no push channel: fails)");
        fail(callback, "push service not available, account " + account + " not bound");
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        System.out.println("stand-in push: unbindAccount (no push channel: fails)");
        fail(callback, "push service not available");
    }

    /** The account last asked to be bound (null after unbindAccount). */
    public String getAccount() {
        return account;
    }

    private static void fail(CommonCallback callback, String msg) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(ERROR_CODE, msg));
    }
}
