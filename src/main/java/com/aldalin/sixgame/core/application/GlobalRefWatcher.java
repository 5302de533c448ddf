/*
 * Holds a process-wide RefWatcher; init always installs the disabled watcher whatever application
 * is passed, and the getter returns null before init.
 */
package com.aldalin.sixgame.core.application;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;

public class GlobalRefWatcher {
    private static RefWatcher sRefWatcher;

    public static RefWatcher getRefWatcher() {
        return sRefWatcher;
    }

    public static void init(Application application) {
        sRefWatcher = RefWatcher.DISABLED;
    }
}
