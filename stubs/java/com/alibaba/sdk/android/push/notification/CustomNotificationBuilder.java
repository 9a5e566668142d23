// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.notification.CustomNotificationBuilder (the push
// SDK is not served): keeps the notification looks registered by id; nothing is ever shown.
package com.alibaba.sdk.android.push.notification;

import java.util.HashMap;
import java.util.Map;

public class CustomNotificationBuilder {
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final Map<Integer, BasicCustomPushNotification> notifications = new HashMap<>();

    private CustomNotificationBuilder() {}

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    /** Registers the look used for notifications sent with this id; false for an id below 1. */
    public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        if (id < 1 || notification == null) return false;
        notifications.put(id, notification);
        return true;
    }

    /** The look registered for this id, or null. */
    public BasicCustomPushNotification getCustomNotification(int id) {
        return notifications.get(id);
    }
}
