/*
 * Copies one protobuf notification into a plain item with title, content, icon and read flag.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;

public class MsgCenterItem {
    public String mTitle;
    public String mContent;
    public String mIcon;
    public boolean mHasRead;

    /**
     * Returns null for a null notification, which lets MsgCenterData skip it. Otherwise the four
     * fields are copied without checks.
     */
    public static MsgCenterItem parsePb(SixGameNotification.Notification notification) {
        if (notification == null) {
            return null;
        }
        MsgCenterItem item = new MsgCenterItem();
        item.mTitle = notification.title;
        item.mContent = notification.content;
        item.mIcon = notification.icon;
        item.mHasRead = notification.hasRead;
        return item;
    }
}
