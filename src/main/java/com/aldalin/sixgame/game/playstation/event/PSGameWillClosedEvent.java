/*
 * Sent just before a game closes, with the reason, result, start and end times and a finished
 * flag.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GameWillCloseParams;

/**
 * 游戏即将关闭事件
 *
 */
public class PSGameWillClosedEvent extends GameWillCloseParams {
    public PSGameWillClosedEvent(String closeReason, int gameResult, long startTime, long endTime, boolean finished) {
        super(closeReason, gameResult, startTime, endTime, finished);
    }

    /**
     * Short form: gameResult is -123456, both times are 0 and finished is true.
     */
    public PSGameWillClosedEvent(String closeReason) {
        super(closeReason, -123456, 0L, 0L, true);
    }
}
