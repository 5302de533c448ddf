/*
 * Carries no data; only its type tells handlers that this event occurred.
 */
package com.aldalin.sixgame.game.event;

public class GameProcessDiedEvent {
    public GameProcessDiedEvent() {
    }
}
