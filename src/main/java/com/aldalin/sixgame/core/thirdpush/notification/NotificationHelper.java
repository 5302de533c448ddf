/*
 * Singleton that decides whether an incoming push becomes a system notification. handlePush skips
 * a push while the app is in the foreground with the config switch on. It records the last shown
 * seqId per notification id, so older or repeated pushes for the same id are dropped. Accepted
 * pushes start a short task that loads the bar image, and NotificationCallback then posts the
 * notification. show and cancel manage a separate notification under the fixed id 1000.
 */
package com.aldalin.sixgame.core.thirdpush.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.SparseLongArray;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.log.Logger;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common2.ConfigSwitch;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.thirdpush.PushMessage;
import com.kwai.chat.components.utils.SystemUtils;

public class NotificationHelper {

  private static volatile NotificationHelper instance;

  /**
   * 此值表示上一次应用在通知栏展示的事件，用于处理乱序
   */
  private SparseLongArray notifiedTimes = null;

  /**
   * The channel is created here, so it exists before any push handled through getInstance is
   * posted.
   */
  private NotificationHelper() {
    notifiedTimes = new SparseLongArray();

    NotificationUtils.createNotificationChannel();

    EventBusHelper.register2(this);
  }

  public static NotificationHelper getInstance() {
    if (instance == null) {
      synchronized (NotificationHelper.class) {
        if (instance == null) {
          instance = new NotificationHelper();
        }
      }
    }
    return instance;
  }

  public void show(String title, String content, PendingIntent pendingIntent) {
    Context context = AppContext.getContext();
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, null);
    builder.setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(R.mipmap.notification)
        .setAutoCancel(true)
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_HIGH)
        .setContentIntent(pendingIntent)
        .setChannelId("sixgame_notification_channel")
        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

    Notification notification = builder.build();
    // Assigning replaces every flag the builder set, leaving auto-cancel alone.
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    if (notificationManager != null) {
      // Fixed id 1000: each call replaces the previous notification, and cancel removes it.
      notificationManager.notify(1000, notification);
    }
  }

  public void handlePush(@Nullable PushMessage pushMessage) {
    // Both conditions must hold to suppress. With the switch off, pushes are shown even while the
    // app is in the foreground.
    if (SystemUtils.isAppForeground(AppContext.getContext().getPackageName(),
        AppContext.getContext())
        && ConfigSwitch.getInstance().isEnabled()) {
      // 前台不展示
      return;
    }
    if (pushMessage == null) {
      return;
    }

    int notificationId = pushMessage.getNotificationId();
    long seqId = pushMessage.getSeqId();
    // Example: after id 5 is shown with seqId 10, a push for id 5 with seqId 10 or 9 is dropped,
    // while seqId 11 is shown and recorded.
    int index = notifiedTimes.indexOfKey(notificationId);
    boolean result = true;
    if (index < 0) {
      // id不存在，直接展示
      notifiedTimes.put(notificationId, seqId);
      result = true;
    } else {
      // id存在，判断事件序列
      long tempSeqId = notifiedTimes.get(notificationId, -1);
      if (tempSeqId >= seqId) {
        // 此次事件比上次早，不做展示
        result = false;
      } else {
        // 此次事件比上次晚，记录本次事件
        notifiedTimes.put(notificationId, seqId);
        result = true;
      }
    }

    if (result) {
      // Only image loading is put on the short task; the callback posts the notification after the
      // load succeeds or fails.
      AsyncTaskManager
          .postShortTask(() -> FrescoImageWorker.loadBitmap(pushMessage.getBarImage(),
              new NotificationCallback(
                  pushMessage, true, true)));
    }
  }

  public void cancel() {
    Context context = AppContext.getContext();
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      try {
        // A SecurityException is logged instead of thrown, so cancel never fails its caller.
        manager.cancel(1000);
      } catch (SecurityException e) {
        Logger.logException(e);
      }
    }
  }
}
