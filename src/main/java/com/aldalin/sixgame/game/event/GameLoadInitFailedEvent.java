/*
 * Carries the init result of a failed game load, so handlers can read it through getResult.
 */
package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.playstation.data.GameInitResult;

public class GameLoadInitFailedEvent {
    private GameInitResult result;

    public GameLoadInitFailedEvent(GameInitResult result) {
        this.result = result;
    }

    public GameInitResult getResult() {
        return this.result;
    }
}
