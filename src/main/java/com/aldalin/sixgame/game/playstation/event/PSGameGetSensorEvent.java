/*
 * Asks for the current value of one sensor type, stored by GetSensorParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GetSensorParams;

/**
 * 获取sensor值
 *
 */
public class PSGameGetSensorEvent extends GetSensorParams {
    public PSGameGetSensorEvent(String type) {
        super(type);
    }

    /**
     * Leaves the type to the superclass default.
     */
    public PSGameGetSensorEvent() {
    }
}
