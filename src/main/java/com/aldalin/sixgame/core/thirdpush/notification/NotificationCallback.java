/*
 * Receives the result of loading a push's bar image and posts the notification either way. On
 * success the bitmap becomes the large icon; on failure the notification is posted without an
 * image. Both paths keep the message's id, title, body, intent and sound and vibration choices.
 */
package com.aldalin.sixgame.core.thirdpush.notification;

import android.graphics.Bitmap;

import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.thirdpush.PushMessage;

final class NotificationCallback implements
    FrescoImageWorker.BitmapLoadCallback {

  final PushMessage pushMessage;

  final boolean playSound;

  final boolean vibrate;

  NotificationCallback(PushMessage pushMessage, boolean playSound, boolean vibrate) {
    this.pushMessage = pushMessage;
    this.playSound = playSound;
    this.vibrate = vibrate;
  }

  @Override
  public void onSuccess2(Bitmap bitmap) {
    NotificationUtils.buildNotification(pushMessage.getNotificationId(),
        pushMessage.getTitle(), null, pushMessage.getBody(), pushMessage.getPendingIntent(), bitmap,
        playSound, vibrate);
  }

  @Override
  public void onFailure() {
    NotificationUtils.showNotification(pushMessage.getNotificationId(),
        pushMessage.getTitle(), pushMessage.getBody(), pushMessage.getPendingIntent(), playSound,
        vibrate);
  }

}
