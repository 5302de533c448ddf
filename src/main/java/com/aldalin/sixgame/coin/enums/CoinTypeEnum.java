/*
 * Defines int codes for coin type (INVALID 0, GAME_COIN 1, MONEY 2) with a source-retained range
 * annotation and two equality predicates. For INVALID or any other value, both predicates return
 * false.
 */
package com.aldalin.sixgame.coin.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CoinTypeEnum {

    public static final int INVALID = 0;
    public static final int GAME_COIN = 1;
    public static final int MONEY = 2;


    @IntRange(from = INVALID, to = MONEY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoinType {
    }

    public static boolean isGameCoin(@CoinType int type){
        return GAME_COIN == type;
    }

    public static boolean isMoney(@CoinType int type){
        return MONEY == type;
    }
}
