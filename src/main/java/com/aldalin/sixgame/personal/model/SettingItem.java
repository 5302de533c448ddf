/*
 * Describes one settings row by its title and an action string. Each is* method tests the action
 * against one fixed string, so at most one of them is true for an item. TextUtils.equals accepts
 * null, so a null action makes every test false.
 */
package com.aldalin.sixgame.personal.model;

import android.text.TextUtils;

public class SettingItem {

    private String title;

    private String action;

    public SettingItem(String title, String action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBind() {
        return TextUtils.equals(action, "action_bind");
    }

    public boolean isClear() {
        return TextUtils.equals(action, "action_clear");
    }

    public boolean isNull() {
        return TextUtils.equals(action, "action_null");
    }

    public boolean isEdit() {
        return TextUtils.equals(action, "action_edit");
    }

    public boolean isLogoff() {
        return TextUtils.equals(action, "action_logoff");
    }

    public boolean isUserPrivacy() {
        return TextUtils.equals(action, "action_user_privacy");
    }

    public boolean isUserService() {
        return TextUtils.equals(action, "action_user_service");
    }
}
