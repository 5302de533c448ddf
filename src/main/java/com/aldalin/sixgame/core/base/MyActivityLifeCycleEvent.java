package com.aldalin.sixgame.core.base;

import android.app.Activity;

/**
 * Posted on activity lifecycle changes; type 3 = resumed, 4 = paused.
 */
public class MyActivityLifeCycleEvent {
    public final byte type;
    public final Activity activity;

    public MyActivityLifeCycleEvent(byte type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }
}
