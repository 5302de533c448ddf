/*
 * Starts vibration under an id, with a long array pattern and a repeat flag.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.VibrateStartParams;

/**
 * 手机震动
 *
 */
public class PSGameStartVibrateEvent extends VibrateStartParams {
    public PSGameStartVibrateEvent(String id, long[] pattern, boolean repeat) {
        super(id, pattern, repeat);
    }
}
