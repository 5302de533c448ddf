package com.aldalin.sixgame.task;

import common.game.base.android.app.event.EventCallback;

public class TaskEventListener implements EventCallback {

    @Override
    public void onEvent(String eventName, Object param) {
        // A visitor or a logged-in main-process init both run the same TaskManager initialisation.
        // A link becoming available only requests the badge state. Other events are ignored.
        if ("mainProcessInitWhenHasVisitorAccount".equals(eventName)) {
            TaskManager.getInstance().initialize();
        } else if ("mainProcessInitWhenHasLoginAccount".equals(eventName)) {
            TaskManager.getInstance().initialize();
        } else if ("syncDataWhenLinkAvailable".equals(eventName)) {
            TaskManager.getInstance().requestBadgeState();
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
