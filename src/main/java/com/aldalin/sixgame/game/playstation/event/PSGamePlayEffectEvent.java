/*
 * Starts a new sound, giving its effect id, source, repeat flag, planned time and sync flag to
 * PlayEffectParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.PlayEffectParams;

/**
 * 播放新音频
 *
 */
public class PSGamePlayEffectEvent extends PlayEffectParams {
    public PSGamePlayEffectEvent(boolean sync, String effectId, String source, boolean repeat, int planTime) {
        super(sync, effectId, source, repeat, planTime);
    }

    /**
     * Leaves every value to the superclass default.
     */
    public PSGamePlayEffectEvent() {
    }
}
