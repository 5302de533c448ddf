/*
 * Pauses audio; the sync flag is held by EffectParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.EffectParams;

/**
 * 音频暂停播放
 *
 */
public class PSGamePauseEffectEvent extends EffectParams {
    public PSGamePauseEffectEvent(boolean sync) {
        super(sync);
    }
}
