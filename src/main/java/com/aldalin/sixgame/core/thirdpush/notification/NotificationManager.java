/*
 * Singleton that shows and clears app notifications and sets how Xiaomi push alerts sound.
 * Third-party and local pushes are shown only when the app is in the background or the screen is
 * off. Third-party pushes are further filtered by a per-id sequence map, so a repeated or older
 * push for the same notification id is dropped. Drawing is posted to AsyncTaskManager short tasks,
 * except for the upgrade notices. Callers are expected to call init once with the application
 * context to apply the default sound-and-vibrate mode.
 */
package com.aldalin.sixgame.core.thirdpush.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseLongArray;

import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.mgr.ScreenStatusManager;
import com.aldalin.sixgame.core.thirdpush.ThirdPushMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

public class NotificationManager {
    public static final int NOTIFICATION_UPGRADE_ID = 1000;
    /**
     * Types behave as bit flags: 17 is 1 | 16, sound plus vibrate. setMiPushNotificationType turns
     * them into Xiaomi's values 0 to 3.
     */
    public final static int NOTIFY_TYPE_NONE = 0;
    /**
     * 有声音
     */
    public final static int NOTIFY_TYPE_SOUND_ONLY = 1;
    /**
     * 有震动
     */
    public final static int NOTIFY_TYPE_VIBRATE_ONLY = 16;
    /**
     * 有声音和有震动
     */
    public final static int NOTIFY_TYPE_SOUND_AND_VIBRATE = 17;

    /**
     * Maps a notification id to the highest sequence number shown for it so far; entries are never
     * removed.
     */
    private SparseLongArray notificationIdSeqMap = null;

    private int miPushNotifyType;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile NotificationManager sInstance;

    /**
     * Runs only once, through getInstance, so the channel is created and the event bus
     * registration happens a single time.
     */
    private NotificationManager() {
        notificationIdSeqMap = new SparseLongArray();
        NotificationUtils.createNotificationChannel();
        EventBusHelper.register(this);
    }

    public static NotificationManager getInstance() {
        if (sInstance == null) {
            synchronized (NotificationManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps only strictly newer sequences. Example: id 5 with seq 10 is stored and shown; seq 10
     * again or seq 9 returns false; seq 11 replaces the entry and returns true.
     */
    private boolean isNotificationShouldShow(int id, long seqId) {
        int index = notificationIdSeqMap.indexOfKey(id);
        if (index < 0) {
            notificationIdSeqMap.put(id, seqId);
        } else {
            long currentSeqId = notificationIdSeqMap.get(id, -1);
            if (currentSeqId < seqId) {
                notificationIdSeqMap.put(id, seqId);
            } else {
                return false;
            }
        }
        return true;
    }

    private void setMiPushNotificationType(Context context, int notificationType) {
        switch (notificationType) {
            case NOTIFY_TYPE_NONE:
                MiPushClient.setLocalNotificationType(context.getApplicationContext(), 0);
                break;
            case NOTIFY_TYPE_SOUND_ONLY:
                MiPushClient.setLocalNotificationType(context.getApplicationContext(), 1);
                break;
            case NOTIFY_TYPE_VIBRATE_ONLY:
                MiPushClient.setLocalNotificationType(context.getApplicationContext(), 2);
                break;
            case NOTIFY_TYPE_SOUND_AND_VIBRATE:
            // Any unrecognised type falls back to sound and vibrate.
            default:
                MiPushClient.setLocalNotificationType(context.getApplicationContext(), 3);
                break;
        }
    }

    /**
     * 展示不可见的通知
     */
    private void showInvisibleNotify() {
        AsyncTaskManager.postShortTask(() -> {
            Logger.logVerbose("notification conversation add show invisible notify");
            NotificationUtils.showInvisibleNotify(true, true);
        });
    }

    /**
     * 取消所有通知
     */
    public void cancelAllNotify() {
        Context context = AppContext.getContext();

        // Failures from the Xiaomi client are ignored so that the app's own notifications are
        // still cancelled.
        try {
            MiPushClient.clearNotification(context);
        } catch (Exception e) {

        }
        NotificationUtils.cancelAllNotify();
    }

    private void cancelMiPushNotification(Context context) {
        try {
            MiPushClient.clearNotification(context);
        } catch (Exception e) {

        }
    }

    /**
     * 取消升级通知
     */
    public void cancelUpgradeNotify() {
        NotificationUtils.cancelNotify(NOTIFICATION_UPGRADE_ID);
    }

    /**
     * The string is parsed as a URI, not as JSON. The package restriction keeps resolution inside
     * this app. With request code 0 and FLAG_UPDATE_CURRENT, a second call with the same URI
     * updates the earlier PendingIntent rather than creating a new one.
     */
    public PendingIntent getDefaultPendingIntent(Context context, String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(jsonData));
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(context, 0
                    , intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
    }

    public int getMiPushNotifyType() {
        return miPushNotifyType;
    }


    /**
     * Resets the mode to sound and vibrate on every call, overriding any earlier
     * setMiPushNotifyType.
     */
    public void init(Context applicationContext) {
        miPushNotifyType = NOTIFY_TYPE_SOUND_AND_VIBRATE;
        setMiPushNotificationType(applicationContext, miPushNotifyType);
    }

    public void setMiPushNotifyType(Context context, int notifyType) {
        miPushNotifyType = notifyType;
        setMiPushNotificationType(context, notifyType);
    }

    /**
     * 创建通知
     */
    public void showLocalPushNotify(int notifyId, String title,
                                    String subTitle, String contentText, PendingIntent pendingIntent) {
        // Exact inverse of the suppression test in showThirdPushNotify.
        if (!SystemUtils.isAppForeground(AppContext.getContext().getPackageName(), AppContext.getContext()) || !ScreenStatusManager.getInstance().isScreenOn()) {
            AsyncTaskManager.postShortTask(() -> {
                NotificationUtils.showNotify(notifyId, title, subTitle, contentText, pendingIntent, true, true);
            });
        }
    }

    public void showThirdPushNotify(@Nullable ThirdPushMessage thirdPushMessage) {
        if ((SystemUtils.isAppForeground(AppContext.getContext().getPackageName(), AppContext.getContext()) && ScreenStatusManager.getInstance().isScreenOn()) || thirdPushMessage == null) {
            return;
        }
        // This check runs after the visibility check, so pushes suppressed while the app is
        // visible never advance the sequence map.
        if (!isNotificationShouldShow(thirdPushMessage.getNotificationId(), thirdPushMessage.getSeqId())) {
            return;
        }

        AsyncTaskManager.postShortTask(() -> {
            NotificationUtils.showNotification(thirdPushMessage.getNotificationId()
                    , thirdPushMessage.getTitle()
                    , thirdPushMessage.getDescription()
                    , thirdPushMessage.getPendingIntent()
                    , true
                    , true);
        });
    }

    /**
     * 显示升级通知
     */
    public void showUpgradeNotify(String title, String text, PendingIntent pendingIntent) {
        // Upgrade notices share the fixed id that cancelUpgradeNotify cancels, and unlike the push
        // paths they are drawn on the calling thread.
        NotificationUtils.showNotification(NOTIFICATION_UPGRADE_ID, title, text, pendingIntent, true, true);
    }

    /**
     * 显示升级通知（无声音和震动）
     */
    public void showUpgradeNotifyMute(String title, String text, PendingIntent pendingIntent) {
        NotificationUtils.showNotification(NOTIFICATION_UPGRADE_ID, title, text, pendingIntent, false, false);
    }
}
