/*
 * Asks to play an ad of the given type and unit id, held by StartPlayAdParam.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.StartPlayAdParam;

/**
 * 播放广告
 *
 */
public class PSGameStartPlayAdEvent extends StartPlayAdParam {
    public PSGameStartPlayAdEvent(int type, String unitId) {
        super(type, unitId);
    }
}
