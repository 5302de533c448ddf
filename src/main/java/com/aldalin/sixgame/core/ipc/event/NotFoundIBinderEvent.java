/*
 * Event that carries the intent action onBind found no binder for.
 */
package com.aldalin.sixgame.core.ipc.event;

public class NotFoundIBinderEvent {
    private String action;

    public NotFoundIBinderEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
