package com.aldalin.sixgame.game.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GameArenaTypeEnum {

    /**
     * Source-only marker for int arena types, restricted to the range 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = 0, to = 2)
    public @interface GATE {
    }
}
