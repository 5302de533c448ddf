// Stand-in for the maker's utility library (com.yxcorp.utility): app helpers.
package com.yxcorp.utility;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public final class AppUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    /** The device language with its country, e.g. "zh-cn". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return (country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country)
                .toLowerCase(Locale.US);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
