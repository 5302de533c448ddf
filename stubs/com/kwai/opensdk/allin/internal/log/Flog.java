// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): its logger, here android.util.Log.
package com.kwai.opensdk.allin.internal.log;

import android.util.Log;

public final class Flog {
    private Flog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
