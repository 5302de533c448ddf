package com.aldalin.sixgame.di;

import com.aldalin.sixgame.appinit.InitStageListener;
import com.aldalin.sixgame.init.SixGameCptInit;

import dagger.Module;
import dagger.Provides;

/**
 * Application module.
 */
@Module
public class SixGameModule {

    /**
     * Unscoped: every call creates a new SixGameCptInit.
     */
    @Provides
    public InitStageListener provideRepository() {
        return new SixGameCptInit();
    }
}
