/*
 * Plain data for one notification entry, filled by NotificationList.parsePb.
 */
package com.aldalin.sixgame.personal.model;

/**
 * 消息，系统消息
 */
public class NotificationItem {

    public String title;

    public String content;

    public String icon;

    public boolean hasRead;
}
