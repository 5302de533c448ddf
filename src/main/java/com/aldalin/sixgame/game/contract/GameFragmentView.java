/*
 * View contract for a game fragment: it shows a profile, binds Rx streams to fragment lifecycle
 * events, switches loading on or off, exposes its host activity and can be told to reload its
 * data.
 */
package com.aldalin.sixgame.game.contract;

import android.app.Activity;

import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

public interface GameFragmentView {
    void showProfile(@NotNull ProfileCore profileCore);

    @NotNull
    <T> LifecycleTransformer<T> bindUntilFragmentEvent(@NotNull FragmentEvent fragmentEvent);

    void setLoading(boolean shouldLoading);

    void hideLoading();

    @NotNull
    Activity getHostActivity();

    void refreshData();
}
