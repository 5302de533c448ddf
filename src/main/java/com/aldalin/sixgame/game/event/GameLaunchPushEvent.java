/*
 * Wraps one launch push data object in a public field for event handlers.
 */
package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.data.GameLaunchPushData;

public class GameLaunchPushEvent {
    public GameLaunchPushData mData;

    public GameLaunchPushEvent(GameLaunchPushData gameLaunchPushData) {
        this.mData = gameLaunchPushData;
    }
}
