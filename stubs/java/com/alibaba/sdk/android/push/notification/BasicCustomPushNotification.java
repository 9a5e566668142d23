// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.notification.BasicCustomPushNotification (the push
// SDK is not served): the look of a push notification, here only how it reminds (sound / vibrate / silent).
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
    /** 0 silent, 1 vibrate, 2 sound, 3 sound and vibrate. */
    private int remindType = 3;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getRemindType() {
        return remindType;
    }
}
