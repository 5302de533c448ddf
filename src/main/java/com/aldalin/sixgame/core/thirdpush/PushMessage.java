/*
 * Parses a pass-through push payload into what one notification needs. The top-level JSON carries
 * notificationId, seqId and bar-image. Title and body sit in a nested push_notification string
 * that is parsed as JSON on its own. The redirect link, which defaults to the game tab, gets the
 * push_back value appended and is wrapped in a PendingIntent that opens it in this app.
 */
package com.aldalin.sixgame.core.thirdpush;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;

import org.json.JSONObject;

public class PushMessage {

  private int notificationId;

  private PendingIntent pendingIntent;

  private String barImage;

  /**
   * Ordering number compared per notificationId to drop stale or repeated pushes; it is 0 when
   * absent.
   */
  private long seqId;

  private String title;

  private String body;

  public String getBody() {
    return body;
  }

  public String getBarImage() {
    return barImage;
  }

  public int getNotificationId() {
    return notificationId;
  }

  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  public long getSeqId() {
    return seqId;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns null for empty content or when any step throws. For example, a missing
   * push_notification gives an empty string, the nested JSONObject constructor throws on it, and
   * the whole message is dropped.
   */
  public static PushMessage parse(Context context, String content) {
    if (TextUtils.isEmpty(content)) {
      return null;
    }
    Logger.logVerbose("push message content=" + content);
    PushMessage msg;
    try {
      msg = new PushMessage();
      JSONObject jsonObject = new JSONObject(content);
      msg.notificationId = jsonObject.optInt("notificationId", 0);
      msg.seqId = jsonObject.optLong("seqId", 0);
      msg.barImage = jsonObject.optString("bar-image");

      int push_badge = jsonObject.optInt("push_badge");
      String push_notification = jsonObject.optString("push_notification");
      JSONObject notificationJson = new JSONObject(push_notification);
      msg.title = notificationJson.optString("title");
      msg.body = notificationJson.optString("body");
      String push_back = jsonObject.optString("push_back");
      String uri = jsonObject.optString("redirectUri", "sixgame://gototab?launchpage=gametab");
      uri += "&push_back=" + push_back;
      Logger.logVerbose("third push scheme=" + uri);
      PendingIntent pendingIntent = null;

      if (!TextUtils.isEmpty(uri)) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later message with the same link reuses
        // and updates the existing PendingIntent.
        pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      }
      msg.pendingIntent = pendingIntent;
    } catch (Exception e) {
      Logger.logError(e.getMessage());
      msg = null;
    }
    return msg;
  }
}
