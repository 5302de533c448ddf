/*
 * Declares a LifecycleTransformer bound to a given ActivityEvent, a success and a failure method
 * with no arguments, and one method taking a local image path.
 */
package com.aldalin.sixgame.personal.bridge;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IProfileEditBridge {
    LifecycleTransformer myBindLifecycleUntilEvent(ActivityEvent activityEvent);

    void updateSuc();

    void updateFail();

    void setLocalImageIcon(String imagePath);
}
