package com.aldalin.sixgame.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Binds streams to a fragment lifecycle event.
 */
public interface FragmentLifecycleBinder {

    /**
     * Implementations return a transformer tied to the given fragment lifecycle event.
     */
    LifecycleTransformer bindFragmentEvent(FragmentEvent lifecycleEvent);
}
