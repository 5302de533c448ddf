/*
 * Settings screen contract for showing errors, hiding the loading state and refreshing, with
 * lifecycle binding tied to an activity event.
 */
package com.aldalin.sixgame.personal.view2;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface SettingsView {

    LifecycleTransformer bindUntilEvent(ActivityEvent event);

    void showError(String message);

    void hideLoading();

    void refresh();
}
