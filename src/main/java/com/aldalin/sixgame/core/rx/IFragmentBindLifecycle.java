/*
 * Lets RxJava callers bind a stream to a fragment's lifecycle, either until a given FragmentEvent
 * or automatically.
 */
package com.aldalin.sixgame.core.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFragmentBindLifecycle {
    LifecycleTransformer myBindUntilEvent(FragmentEvent event);

    <T> LifecycleTransformer<T> myBindToLifecycle();
}
