package com.kwai.allin.ad.base;

import android.content.Context;

public class AppUtil {
    private static final String KEY_SP_ALL_AD = "KEY_SP_ALL_AD";

    /**
     * Reads from the shared KEY_SP_ALL_AD file and returns an empty string when the key is absent.
     */
    public static String getSPFrom(Context context, String key) {
         return context.getSharedPreferences(KEY_SP_ALL_AD, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * commit() writes synchronously, so the value is on disk when this
     * returns.
     */
    public static void saveSP(Context context, String key, String value) {
        context.getSharedPreferences(KEY_SP_ALL_AD, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

}
