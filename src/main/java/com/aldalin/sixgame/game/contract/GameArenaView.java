/*
 * View contract for the arena screen: callers bind streams to activity events, then hand over a
 * season list or an error message and dismiss loading.
 */
package com.aldalin.sixgame.game.contract;

import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface GameArenaView {
    LifecycleTransformer bindUntilEvent(ActivityEvent activityEvent);

    void showArenaResult(ArenaSeasonListInfo arenaSeasonListInfo);

    void showError(String message);

    void dismissLoading();
}
