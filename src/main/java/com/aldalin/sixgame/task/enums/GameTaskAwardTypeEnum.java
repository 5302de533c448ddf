package com.aldalin.sixgame.task.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GameTaskAwardTypeEnum {

    /**
     * With source retention only lint checks the 0 to 2 range; nothing enforces it at runtime.
     */
    @IntRange(from = 0, to = 2)
    @Retention(RetentionPolicy.SOURCE)
    public @interface GTBOTE {
    }
}
