/*
 * Asks whether an ad of the given type and unit id can be played, using the two-argument
 * IsAdAvailableParam form.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.IsAdAvailableParam;

/**
 * 是否广告可以播放了
 *
 */
public class PSGameIsAdAvailableEvent extends IsAdAvailableParam {
    public PSGameIsAdAvailableEvent(int type, String unitId) {
        super(type, unitId);
    }
}
