// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (the push SDK is not
// served): hands out the one stand-in CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    private PushServiceFactory() {}

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
