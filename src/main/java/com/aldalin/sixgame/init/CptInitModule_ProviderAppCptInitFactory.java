/*
 * Dagger factory that obtains ICptInit from a CptInitModule. Both get() and the static helper run
 * the same path, so component code can call the module without creating a factory.
 */
package com.aldalin.sixgame.init;

import com.aldalin.sixgame.core.init.ICptInit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CptInitModule_ProviderAppCptInitFactory implements Factory<ICptInit> {
    private final CptInitModule module;

    public CptInitModule_ProviderAppCptInitFactory(CptInitModule module) {
        this.module = module;
    }

    @Override
    public ICptInit get() {
        return providerAppCptInit(this.module);
    }

    public static CptInitModule_ProviderAppCptInitFactory create(CptInitModule module) {
        return new CptInitModule_ProviderAppCptInitFactory(module);
    }

    public static ICptInit providerAppCptInit(CptInitModule instance) {
        ICptInit init = instance.providerAppCptInit();
        // A null from the module fails here with NullPointerException, because the provider method
        // is not marked @Nullable.
        Preconditions.checkNotNull(init, "Cannot return null from a non-@Nullable @Provides method");
        return init;
    }
}
