/*
 * Carries an integer task category in a public, mutable field.
 */
package com.aldalin.sixgame.task.event;

public class TaskPushEvent {

    public int category;

    public TaskPushEvent(int category) {
        this.category = category;
    }
}
