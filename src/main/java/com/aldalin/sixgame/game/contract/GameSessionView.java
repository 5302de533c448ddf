/*
 * View contract for a game session tied to activity lifecycle: it shows a ticket's game state and
 * is told when the view starts and stops.
 */
package com.aldalin.sixgame.game.contract;

import com.aldalin.sixgame.rx.ActivityLifecycleBinder;
import com.aldalin.sixgame.game.data.GameTicket;

public interface GameSessionView extends ActivityLifecycleBinder {
    void showGameState(GameTicket ticket);

    void onStartView();

    void onStopView();
}
