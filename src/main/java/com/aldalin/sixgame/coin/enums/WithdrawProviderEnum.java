/*
 * Turns an array of int provider codes into a comma-separated name list. A code of 1 becomes
 * WECHAT and 2 becomes ALIPAY, while 0 or any other code is skipped.
 */
package com.aldalin.sixgame.coin.enums;

import android.support.annotation.IntRange;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WithdrawProviderEnum {
    /**
     * This range hint has source retention and is only checked by lint, so other values still
     * reach the switch at runtime.
     */
    @IntRange(from = 0, to = 2)
    @Retention(RetentionPolicy.SOURCE)
    public @interface WithdrawProvider {

    }

    public static String providersToString(@WithdrawProvider int[] providers) {
        if (providers == null || providers.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < providers.length; i++) {
            String name = "";
            switch (providers[i]) {
                case 0:
                    break;
                case 1:
                    name = "WECHAT";
                    break;
                case 2:
                    name = "ALIPAY";
                    break;
            }
            if (!TextUtils.isEmpty(name)) {
                // A comma goes only before the second and later names, so {2, 0, 1} gives
                // "ALIPAY,WECHAT". Null or empty input gives an empty string.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(name);
            }

        }
        return sb.toString();
    }
}
