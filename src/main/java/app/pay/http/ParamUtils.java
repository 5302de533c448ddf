/*
 * Helpers over AppInfoProvider: getDefaultCode returns 13 for any provider, and isBlankValue
 * reports whether the user id is empty according to TextUtils.
 */
package app.pay.http;

import com.yxcorp.utility.TextUtils;

public final class ParamUtils {

    public static int getDefaultCode(AppInfoProvider infoProvider) {
        return 13;
    }

    public static boolean isBlankValue(AppInfoProvider infoProvider) {
        return TextUtils.isEmpty(infoProvider.getUserId());
    }

}
