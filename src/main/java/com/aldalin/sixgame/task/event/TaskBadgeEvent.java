/*
 * Carries one flag that says whether the task badge should be shown.
 */
package com.aldalin.sixgame.task.event;

public class TaskBadgeEvent {

    public boolean isShow;

    public TaskBadgeEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
