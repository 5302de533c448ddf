/*
 * Holds a shared Gson instance that leaves HTML characters unescaped and writes NaN and infinities
 * instead of rejecting them. It parses SdkConfigResponse through SdkConfigResponseAdapter, and
 * reflected types are kept for string maps and upgrade-info lists. extractIntegers collects every
 * run of digits in a string, in order.
 */
package com.kwai.middleware.azeroth.preconditions;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwai.middleware.azeroth.configs.SdkConfigResponse;
import com.kwai.middleware.azeroth.configs.SdkConfigResponseAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GsonUtil {
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeSpecialFloatingPointValues()
                                          .registerTypeAdapter(SdkConfigResponse.class, new SdkConfigResponseAdapter())
                                          .create();
    public static final Type STRING_MAP_TYPE = new StringMapType().getType();
    public static final Type SDK_UPGRADE_LIST_TYPE = new SdkUpgradeInfoListType().getType();

    static {
        new Handler(Looper.getMainLooper());
    }

    public static List<Integer> extractIntegers(String versionString) {
        List<Integer> result = new ArrayList<>();
        Matcher m = DIGITS.matcher(versionString);
        // e.g. '1.12.3-rc2' yields [1, 12, 3, 2]; a digit run too large for int makes
        // Integer.valueOf throw NumberFormatException.
        while (m.find()) {
            String tmp = m.group(0);
            if (tmp != null) {
                result.add(Integer.valueOf(tmp));
            }
        }
        return result;
    }
}
