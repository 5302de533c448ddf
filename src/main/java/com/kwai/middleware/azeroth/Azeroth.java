package com.kwai.middleware.azeroth;

import android.content.Context;

import com.kwai.middleware.InitGuard;
import com.kwai.middleware.azeroth.configs.DefaultConfigManager;
import com.kwai.middleware.azeroth.configs.InitCommonParams;
import com.kwai.middleware.azeroth.configs.InitParams;
import com.kwai.middleware.azeroth.upgrade.UpgradeManager;

/**
 * Entry point of the middleware: holds the init params the app hands in and the shared config and
 * upgrade managers that the other SDK modules (Kanas, the logger) register with.
 */
public final class Azeroth {

    private static final Azeroth INSTANCE = new Azeroth();

    private volatile InitParams initParams;
    private final DefaultConfigManager configManager = new DefaultConfigManager();
    private final UpgradeManager upgradeManager = new UpgradeManager();
    private final AzerothStatistics statistics = new AzerothStatistics();

    private Azeroth() {
    }

    public static Azeroth get() {
        return INSTANCE;
    }

    public static Azeroth getInstance() {
        return INSTANCE;
    }

    public Azeroth init(InitParams params) {
        initParams = params;
        return this;
    }

    public InitParams getInitParams() {
        if (initParams == null) {
            InitGuard.failNotInitialized();
        }
        return initParams;
    }

    public InitCommonParams getCommonParams() {
        return getInitParams().getCommonParams();
    }

    public Context getContext() {
        return getCommonParams().getContext();
    }

    public DefaultConfigManager getConfigManager() {
        return configManager;
    }

    public UpgradeManager getUpgradeManager() {
        return upgradeManager;
    }

    public AzerothStatistics getStatistics() {
        return statistics;
    }
}
