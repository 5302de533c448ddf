/*
 * Connects the task module to app-wide plugin events. Both main-process init events, for a visitor
 * or a logged-in account, initialize TaskManager, and a link-available sync requests the badge
 * state. Any other event name is ignored.
 */
package com.aldalin.sixgame.task;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;

public class TaskEventListener implements IBizModulePlugin {

    @Override
    public void call(String eventName, Object param) {
        if ("mainProcessInitWhenHasVisitorAccount".equals(eventName)) {
            TaskManager.getInstance().init();
        } else if ("mainProcessInitWhenHasLoginAccount".equals(eventName)) {
            TaskManager.getInstance().init();
        } else if ("syncDataWhenLinkAvailable".equals(eventName)) {
            TaskManager.getInstance().requestBadgeState();
        }
    }

    @Override
    public int getModulePluginPriority() {
        // Returns priority 0, used to order this plugin among the other module plugins.
        return 0;
    }

}
