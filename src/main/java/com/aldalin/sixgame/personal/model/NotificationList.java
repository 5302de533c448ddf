/*
 * Turns a notification list response into NotificationItem objects and the offset of the next
 * page; NotificationPresenter stores that offset to decide whether more pages exist.
 */
package com.aldalin.sixgame.personal.model;

import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class NotificationList implements IPBParse {

    /**
     * Stays -1 until a response is parsed; the presenter treats -1 and 0 alike as no further page.
     */
    public long nextOffset = -1;

    public List<NotificationItem> notifications;

    /**
     * Returns this for any non-empty params, but fields change only when params[0] is a
     * NotificationListResponse. With a null or empty notification array, notifications keeps its
     * previous value (null on a fresh instance) while nextOffset is still updated. Null entries
     * are skipped.
     */
    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0) {
            if (params[0] instanceof SixGameNotification.NotificationListResponse) {
                SixGameNotification.NotificationListResponse responsePb = (SixGameNotification.NotificationListResponse) params[0];
                nextOffset = responsePb.nextOffset;
                if (responsePb.notification != null && responsePb.notification.length > 0) {
                    notifications = new ArrayList<>();
                    for (SixGameNotification.Notification notification : responsePb.notification) {
                        NotificationItem item = null;
                        if (notification != null) {
                            item = new NotificationItem();
                            item.title = notification.title;
                            item.content = notification.content;
                            item.icon = notification.icon;
                            item.hasRead = notification.hasRead;
                        }

                        if (item != null) {
                            notifications.add(item);
                        }
                    }
                }
            }

            return this;
        }
        return null;
    }

    @Override
    public ArrayList<NotificationList> parsePbArray(Object... params) {
        return null;
    }
}
