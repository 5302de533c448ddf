package com.aldalin.sixgame.core.apppush;

/**
 * Posted when the button of an in-app push toast is tapped: the source (1 = toast) and the
 * button's action.
 */
public class AppPushClickEvent {
    private int source;
    private String action;

    public AppPushClickEvent(int source, String action) {
        this.source = source;
        this.action = action;
    }

    public int getSource() {
        return source;
    }

    public String getAction() {
        return action;
    }
}
