/*
 * Dagger module that binds ICptInit to a fresh SixGameCptInit on each request.
 */
package com.aldalin.sixgame.init;

import com.aldalin.sixgame.core.init.ICptInit;

import dagger.Provides;

@dagger.Module
public class CptInitModule {
    @Provides
    public ICptInit providerAppCptInit() {
        return new SixGameCptInit();
    }
}
