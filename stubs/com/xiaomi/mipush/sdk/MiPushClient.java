// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no Maven registry serves.
// There is no push service here: registration, topics and notification settings do nothing,
// and no result reaches the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    public static void setLocalNotificationType(Context context, int notifyType) {
    }

    public static void clearNotification(Context context) {
    }
}
