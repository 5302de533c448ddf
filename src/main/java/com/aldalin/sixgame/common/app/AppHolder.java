/*
 * Keeps a static reference to Holder.INSTANCE, which init sets and getInstance returns; until init
 * runs, getInstance returns null.
 */
package com.aldalin.sixgame.common.app;

import android.app.Application;

import pay.holder.Holder;

public class AppHolder {

    private static Holder instance;

    public static void init(final Application app) {
        instance = Holder.INSTANCE;
    }

    public static Holder getInstance() {
        return instance;
    }
}
