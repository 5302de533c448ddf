/*
 * Reports a game error through the single integer type held by ErrorParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.ErrorParams;

/**
 * 游戏错误
 *
 */
public class PSGameErrorEvent extends ErrorParams {
    public PSGameErrorEvent(int errorType) {
        super(errorType);
    }

    /**
     * Leaves the type to the ErrorParams no-argument constructor.
     */
    public PSGameErrorEvent() {
    }
}
