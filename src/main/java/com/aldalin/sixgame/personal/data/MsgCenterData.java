/*
 * Holds one page of notifications parsed from a NotificationListResponse, with the offset the
 * reply gives for the next request.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterData implements IPBParse<MsgCenterData> {
    public List<MsgCenterItem> mMsgCenterItemList;
    /**
     * Starts at -1 and keeps that value unless parsePb reads a NotificationListResponse.
     */
    public long mNextOffset = -1L;

    /**
     * Unlike the other parsers here, this returns this whenever at least one argument is given,
     * even if it has the wrong type. In that case the list stays null and mNextOffset stays -1.
     * Only null or no arguments give null. With a matching reply, mNextOffset is always
     * overwritten. The list is created only when the notification array is non-empty, so an empty
     * reply leaves it null rather than empty.
     */
    @Override
    public MsgCenterData parsePb(Object... objects) {
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof SixGameNotification.NotificationListResponse) {
                SixGameNotification.NotificationListResponse response =
                        (SixGameNotification.NotificationListResponse) objects[0];
                mNextOffset = response.nextOffset;
                if (response.notification != null && response.notification.length > 0) {
                    mMsgCenterItemList = new ArrayList<>();
                    for (SixGameNotification.Notification notification :
                            response.notification) {
                        MsgCenterItem msgCenterItem = MsgCenterItem.parsePb(notification);
                        // Null notifications are skipped, so the list can be shorter than the
                        // reply's array.
                        if (msgCenterItem != null) {
                            mMsgCenterItemList.add(msgCenterItem);
                        }
                    }
                }
            }
            return this;
        }
        return null;
    }

    @Override
    public ArrayList<MsgCenterData> parsePbArray(Object... objects) {
        return null;
    }
}
