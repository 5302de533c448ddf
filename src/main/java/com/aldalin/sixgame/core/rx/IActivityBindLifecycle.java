/*
 * Lets RxJava callers bind a stream to an activity's lifecycle, either until a given ActivityEvent
 * or automatically.
 */
package com.aldalin.sixgame.core.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IActivityBindLifecycle {
    LifecycleTransformer myBindUntilEvent(ActivityEvent event);

    <T> LifecycleTransformer<T> myBindToLifecycle();
}
