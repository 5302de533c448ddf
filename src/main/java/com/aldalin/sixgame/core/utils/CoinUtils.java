/*
 * Formats an amount in hundredths as two-decimal yuan: 12345 gives "123.45", 0 gives "0".
 */
package com.aldalin.sixgame.core.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CoinUtils {

    public static String convertMoneyToYuan(long money) {
        if(money == 0)
            return "0";

        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(BigDecimal.valueOf(money, 2));
    }

}
