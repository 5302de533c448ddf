package com.aldalin.sixgame.personal.model;

/**
 * 消息，系统消息
 */
public class Notification2 {

    public String title;

    public String content;

    public String icon;

    /**
     * Copied from the response flag by NotificationList.
     */
    public boolean hasRead;
}
