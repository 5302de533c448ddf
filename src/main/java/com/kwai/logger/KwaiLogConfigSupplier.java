/*
 * Adapts a KwaiLogConfig to a Boolean Provider whose get asks Azeroth's init params for debug mode
 * on every call.
 */
package com.kwai.logger;

import com.kwai.middleware.azeroth.function.Provider;

final class KwaiLogConfigSupplier implements Provider<Boolean> {
    private final KwaiLogConfig config;

    KwaiLogConfigSupplier(KwaiLogConfig config) {
        this.config = config;
    }

    @Override
    public Boolean get() {
        return config.isDebugMode();
    }
}
