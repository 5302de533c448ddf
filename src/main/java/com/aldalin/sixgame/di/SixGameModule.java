package com.aldalin.sixgame.di;

import com.aldalin.sixgame.appinit.InitStageListener;

import dagger.Module;
import dagger.Provides;

/**
 * Application module.
 */
@Module
public class SixGameModule {

    /**
     * Unscoped: every call creates a new InitStageListenerImpl.
     */
    @Provides
    public InitStageListener provideRepository() {
        return new InitStageListenerImpl();
    }
}
