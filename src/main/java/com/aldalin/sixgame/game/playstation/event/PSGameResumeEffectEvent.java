/*
 * Resumes paused audio; the sync flag is held by EffectParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.EffectParams;

/**
 * 音频恢复播放
 *
 */
public class PSGameResumeEffectEvent extends EffectParams {
    public PSGameResumeEffectEvent(boolean sync) {
        super(sync);
    }
}
