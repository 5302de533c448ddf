/*
 * Starts listening to a sensor type at an interval given in milliseconds.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.StartSensorParams;

/**
 * 开始监听sensor
 *
 */
public class PSGameStartSensorEvent extends StartSensorParams {
    public PSGameStartSensorEvent(String type, int intervalms) {
        super(type,intervalms);
    }

    /**
     * Leaves type and interval to superclass defaults.
     */
    public PSGameStartSensorEvent() {
    }
}
