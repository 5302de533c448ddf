package com.aldalin.sixgame.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Binds streams to an activity lifecycle event.
 */
public interface ActivityLifecycleBinder {

    /**
     * Implementations return a transformer tied to the given activity lifecycle event.
     */
    LifecycleTransformer bindActivityEvent(ActivityEvent lifecycleEvent);
}
