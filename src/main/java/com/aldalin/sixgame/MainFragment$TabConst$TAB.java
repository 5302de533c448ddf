package com.aldalin.sixgame;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MainFragment的Tab下标取值
 */
@Retention(RetentionPolicy.SOURCE)
@IntRange(from = 0L, to = 2L)
public @interface MainFragment$TabConst$TAB {
}
