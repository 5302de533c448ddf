/*
 * Stops audio; the sync flag is held by EffectParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.EffectParams;

/**
 * 停止音频播放
 *
 */
public class PSGameStopEffectEvent extends EffectParams {
    public PSGameStopEffectEvent(boolean sync) {
        super(sync);
    }
}
