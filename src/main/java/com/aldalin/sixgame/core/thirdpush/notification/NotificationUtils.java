/*
 * Static helpers for posting, cancelling and checking app notifications on one shared channel.
 * showNotification and showNotify both pass through to buildNotification, which chooses default
 * sound and vibration from two flags and posts under the given id. showInvisibleNotify plays the
 * ringtone and vibrates without showing anything. areNotificationsEnabled reads the system setting
 * through reflection: via the notification service on API 26 and up, via app-ops below that.
 */
package com.aldalin.sixgame.core.thirdpush.notification;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import app.context.AppContext;
import app.log.Logger;

import com.aldalin.sixgame.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationUtils {

  /**
   * 创建通知渠道
   */
  static void createNotificationChannel() {
    // Notification channels exist only from Android O; earlier versions post without one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Context context = AppContext.getContext();
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // The channel is created only when absent, so repeated calls keep the existing one.
      if (notificationManager.getNotificationChannel("sixgame_notification_channel") == null) {
        notificationManager.createNotificationChannel(new NotificationChannel(
            "sixgame_notification_channel",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT));
      }
    }
  }

  /**
   * A null subTitle shows no sub text.
   */
  static Notification buildNotification(int notificationId, CharSequence title, CharSequence subTitle,
      CharSequence content, PendingIntent pendingIntent, Bitmap bitmap, boolean playSound,
      boolean vibrate) {
    Context context = AppContext.getContext();
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The null channel given to the builder is replaced by setChannelId below, which uses the
    // channel createNotificationChannel makes.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
    builder.setContentTitle(title)
        .setSubText(subTitle)
        .setContentText(content)
        .setSmallIcon(R.mipmap.notification)
        .setAutoCancel(true)
        .setLargeIcon(bitmap)
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_HIGH)
        .setChannelId("sixgame_notification_channel")
        .setContentIntent(pendingIntent);
    // Example: playSound true with vibrate false gives DEFAULT_SOUND only. When both are false, no
    // defaults are set at all.
    if (playSound && vibrate) {
      builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
    } else if (playSound) {
      builder.setDefaults(Notification.DEFAULT_SOUND);
    } else if (vibrate) {
      builder.setDefaults(Notification.DEFAULT_VIBRATE);
    }

    Notification notification = builder.build();
    // Assigning rather than OR-ing replaces the builder's flags with FLAG_AUTO_CANCEL alone.
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    if (notificationManager != null) {
      notificationManager.notify(notificationId, notification);
    }

    // The notification is returned even when no manager was found and nothing was posted.
    return notification;
  }

  /**
   * 显示通知
   */
  @Deprecated
  public static Notification showNotification(int notificationId, CharSequence title,
      CharSequence content,
      PendingIntent pendingIntent, boolean leaveSound,
      boolean leaveVibrate) {

    // Same as showNotify with no subtitle and no image; the leave flags are passed on as the sound
    // and vibration choices.
    return buildNotification(notificationId, title, null, content, pendingIntent, null, leaveSound,
        leaveVibrate);
  }

  /**
   * 显示带副标题的通知
   */
  public static Notification showNotify(int notificationId, CharSequence title,
      CharSequence subTitle, CharSequence content, PendingIntent pendingIntent, boolean playSound,
      boolean vibrate) {
    return buildNotification(notificationId, title, subTitle, content, pendingIntent, null,
        playSound, vibrate);
  }

  /**
   * 只响铃和震动，不显示通知
   */
  public static void showInvisibleNotify(boolean playSound, boolean vibrate) {
    Context context = AppContext.getContext();
    if (playSound) {
      Ringtone ringtone = RingtoneManager.getRingtone(context,
          RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
      // A null ringtone is skipped, because the default notification sound may not resolve.
      if (ringtone != null) {
        ringtone.play();
      }
    }
    if (vibrate) {
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) {
        // Pattern: wait 0 ms, vibrate 250 ms, pause 250 ms, vibrate 250 ms. A repeat index of -1
        // plays it only once.
        vibrator.vibrate(new long[] {0, 250, 250, 250}, -1);
      }
    }
  }

  /**
   * 取消通知
   */
  public static void cancelNotify(int notificationId) {
    NotificationManager notificationManager = (NotificationManager) AppContext.getContext()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      // Takes the same ids passed to buildNotification, so a caller can remove one notification it
      // posted.
      notificationManager.cancel(notificationId);
    }
  }

  /**
   * 取消所有通知
   */
  public static void cancelAllNotify() {
    NotificationManager notificationManager = (NotificationManager) AppContext.getContext()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      // Clears every notification this app has posted, including the id-1000 one from
      // NotificationHelper.
      notificationManager.cancelAll();
    }
  }

  public static boolean areNotificationsEnabled(Context context) {
    // Stays false when a caught reflective step fails, so such failures report notifications as
    // disabled.
    boolean result = false;
    int apiVersion = Build.VERSION.SDK_INT;
    // API 26 is Android O.
    if (apiVersion >= 26) {
      try {
        NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getService is not public API; reflection reaches the system notification service object.
        Method getService = manager.getClass().getDeclaredMethod("getService");
        getService.setAccessible(true);
        //获取INotificationManager对象
        Object iNotificationManager = getService.invoke(manager);

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        Method sServiceCheckOp =
            iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage",
                String.class, int.class);
        sServiceCheckOp.setAccessible(true);
        //调用INotificationManager对象的areNotificationsEnabledForPackage方法
        result = (boolean) sServiceCheckOp.invoke(iNotificationManager, pkg, uid);
      } catch (Exception e) {
        Logger.logException("NotificationUtils", e);
        result = false;
      }
    } else {
      // Below API 26, the app-ops mode of OP_POST_NOTIFICATION for this uid and package decides
      // the result.
      AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      ApplicationInfo appInfo = context.getApplicationInfo();
      String pkg = context.getApplicationContext().getPackageName();
      int uid = appInfo.uid;

      Class appOpsClass = null;
      try {
        appOpsClass = Class.forName(AppOpsManager.class.getName());
        //调用checkOpNoThrow(int op, int uid, String packageName)来检查app通知权限
        Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
            Integer.TYPE, String.class);
        Field opPostNotification = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

        // The field is static, so the object argument to get is ignored.
        int value = (int) opPostNotification.get(Integer.class);
        // Only MODE_ALLOWED counts as enabled; every other mode gives false.
        result = ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
      } catch (ClassNotFoundException e) {
        Logger.logException("NotificationUtils", e);
      } catch (NoSuchMethodException e) {
        Logger.logException("NotificationUtils", e);
      } catch (NoSuchFieldException e) {
        Logger.logException("NotificationUtils", e);
      } catch (InvocationTargetException e) {
        Logger.logException("NotificationUtils", e);
      } catch (IllegalAccessException e) {
        Logger.logException("NotificationUtils", e);
      }
    }
    return result;
  }
}
