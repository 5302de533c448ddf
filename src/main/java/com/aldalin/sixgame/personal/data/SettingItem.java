/*
 * Describes one settings row as a title plus an action string. Each isX method compares that
 * action with one of the constants. An action matching no constant makes every check false.
 */
package com.aldalin.sixgame.personal.data;

import android.text.TextUtils;

public class SettingItem {
    public static final String ACTION_EDIT = "action_edit";
    public static final String ACTION_LOGOFF = "action_logoff";
    public static final String ACTION_BIND = "action_bind";
    public static final String ACTION_CLEAR = "action_clear";
    public static final String ACTION_USER_PRIVACY = "action_user_privacy";
    public static final String ACTION_USER_SERVICE = "action_user_service";
    /**
     * The action isDivider tests for.
     */
    public static final String ACTION_NULL = "action_null";

    private String mTitle;
    private String mAction;

    /**
     * The action is stored without validation; a null or unknown action makes every isX method
     * return false.
     */
    public SettingItem(String title, String action) {
        mTitle = title;
        mAction = action;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * TextUtils.equals is an exact, case-sensitive match that also tolerates null, so no check
     * here can throw. For example, a row built with "ACTION_EDIT" or null returns false from every
     * method.
     */
    public boolean isEditProfile() {
        return TextUtils.equals(mAction, ACTION_EDIT);
    }

    public boolean isBind() {
        return TextUtils.equals(mAction, ACTION_BIND);
    }

    public boolean isLogoff() {
        return TextUtils.equals(mAction, ACTION_LOGOFF);
    }

    public boolean isClearCache() {
        return TextUtils.equals(mAction, ACTION_CLEAR);
    }

    public boolean isUserPrivacy() {
        return TextUtils.equals(mAction, ACTION_USER_PRIVACY);
    }

    public boolean isUserService() {
        return TextUtils.equals(mAction, ACTION_USER_SERVICE);
    }

    public boolean isDivider() {
        return TextUtils.equals(mAction, ACTION_NULL);
    }
}
