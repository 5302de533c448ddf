/*
 * Stops listening to the named sensor type.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.StopSensorParams;

/**
 * 停止sensor
 *
 */
public class PSGameStopSensorEvent extends StopSensorParams {
    public PSGameStopSensorEvent(String type) {
        super(type);
    }

    /**
     * Leaves type to the superclass default.
     */
    public PSGameStopSensorEvent() {

    }
}
