/*
 * Answers an availability query, adding the boolean status to the type and unit id.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.IsAdAvailableParam;

/**
 * 是否广告可以播放了
 *
 */
public class PSGameOnAdAvailableEvent extends IsAdAvailableParam {
    public PSGameOnAdAvailableEvent(int type, boolean status, String unitId) {
        super(type, status, unitId);
    }
}
