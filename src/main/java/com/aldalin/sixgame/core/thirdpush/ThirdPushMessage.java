/*
 * Turns a raw push payload string into a message object for the notification layer. The static
 * factory parses the JSON, reads the top-level fields and the nested notification object, and
 * builds a PendingIntent through NotificationManager from the redirect URI. The notification id
 * and sequence number it fills are what NotificationManager uses to drop repeated or older pushes.
 * Callers receive either a fully built message or null; the setters exist for the factory to fill
 * fields one at a time.
 */
package com.aldalin.sixgame.core.thirdpush;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import com.aldalin.sixgame.core.thirdpush.notification.NotificationManager;

import org.json.JSONObject;

public class ThirdPushMessage {

    /**
     * JSON keys of the payload; title and body are read from the nested object under
     * NOTIFICATION_INFO, the others from the top level.
     */
    public static final String TITLE = "title";
    public static final String BODY = "body";
    public static final String IMAGE_URL = "bar-image";
    public static final String PUSH_BADGE = "push_badge";
    public static final String TRACE_ID = "push_back";
    public static final String REDIRECT_URI = "redirectUri";

    public static final String NOTIFICATION_INFO = "push_notification";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String SEQ_ID = "seqId";
    public static final String MESSAGE_ID = "push_msg_id";

    /**
     * Target opened when the payload has no redirectUri.
     */
    public static final String DEFAULT_URL = "sixgame://gototab?launchpage=gametab";
    private String title;
    private String description;
    private String imageUrl;
    private int pushBadge;
    private String traceId;
    private PendingIntent pendingIntent;

    private int notificationId;
    private long seqId;

    /**
     * Returns null for empty content or for any parse failure, so callers only ever see complete
     * messages.
     */
    public static ThirdPushMessage getPushMessage(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Logger.logVerbose("push message content=" + content);
        ThirdPushMessage thirdPushMessage = null;
        try {
            thirdPushMessage = new ThirdPushMessage();
            JSONObject jsonObject = new JSONObject(content);
            // Missing ids default to 0, so all such payloads share id 0 and seq 0 in the
            // de-duplication map.
            thirdPushMessage.setNotificationId(jsonObject.optInt(NOTIFICATION_ID, 0));
            thirdPushMessage.setSeqId(jsonObject.optLong(SEQ_ID, 0));
            thirdPushMessage.setImageUrl(jsonObject.optString(IMAGE_URL));
            thirdPushMessage.setPushBadge(jsonObject.optInt(PUSH_BADGE));

            String notiInfo = jsonObject.optString(NOTIFICATION_INFO);
            // If the push_notification key is absent, optString yields an empty string and this
            // constructor throws, so the whole message becomes null.
            JSONObject jsonNotiInfo = new JSONObject(notiInfo);
            thirdPushMessage.setTitle(jsonNotiInfo.optString(TITLE));
            thirdPushMessage.setDescription(jsonNotiInfo.optString(BODY));

            String traceId = jsonObject.optString(TRACE_ID);
            thirdPushMessage.setTraceId(traceId);

            String redirectUri = jsonObject.optString(REDIRECT_URI, DEFAULT_URL);
            redirectUri += "&" + TRACE_ID + "=" + traceId;
            Logger.logVerbose("third push scheme=" + redirectUri);
            // The URI is never empty after the append, so getDefaultPendingIntent always builds an
            // intent here rather than returning null.
            thirdPushMessage.setPendingIntent(NotificationManager.getInstance().getDefaultPendingIntent(context, redirectUri));

        } catch (Exception e) {
            // Catches malformed JSON and any failure while building the intent alike.
            Logger.logError(e.getMessage());
            return null;
        }
        return thirdPushMessage;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public int getPushBadge() {
        return pushBadge;
    }

    public long getSeqId() {
        return seqId;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setPushBadge(int pushBadge) {
        this.pushBadge = pushBadge;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
