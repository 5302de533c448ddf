/*
 * Debugging hook that does nothing: init ignores its context, and getOkHttpInterceptor always
 * returns null to its callers.
 */
package com.aldalin.sixgame.core.debug;

import android.content.Context;

import okhttp3.Interceptor;

public class MyStetho {
    public static void init(Context mContext) {
    }

    public static Interceptor getOkHttpInterceptor() {
        return null;
    }
}
