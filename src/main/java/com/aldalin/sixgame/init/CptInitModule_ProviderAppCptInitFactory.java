package com.aldalin.sixgame.init;

import android.arch.persistence.room.g;

import com.aldalin.sixgame.core.init.ICptInit;

import dagger.internal.b_2;

/**
 * Factory wrapping CptInitModule. Each get() asks the module again, so it returns a fresh instance
 * every time.
 */
public final class CptInitModule_ProviderAppCptInitFactory implements b_2<ICptInit> {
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

    /**
     * Static so the component can reach the module without allocating this factory.
     */
    public static ICptInit providerAppCptInit(CptInitModule instance) {
        ICptInit init = instance.providerAppCptInit();
        g.a(init, "Cannot return null from a non-@Nullable @Provides method");
        return init;
    }
}
