package com.aldalin.sixgame.core.mgr;

import android.content.Context;
import android.os.PowerManager;

import app.context.AppContext;

/**
 * Whether the device screen is on (interactive).
 */
public class ScreenStatusManager {
    private static final ScreenStatusManager INSTANCE = new ScreenStatusManager();

    public static ScreenStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
        return powerManager == null || powerManager.isInteractive();
    }
}
