/*
 * Dagger component implementation. The Builder collects an optional CptInitModule, and inject()
 * asks that module for a new ICptInit and hands it to SixGameApplication's members injector.
 * Nothing is cached, so every inject call makes the module create another instance.
 */
package com.aldalin.sixgame.init;

import com.aldalin.sixgame.SixGameApplication;
import com.aldalin.sixgame.SixGameApplication_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
    private final CptInitModule cptInitModule;
    private SixGameApplication injectSixGameApplication(SixGameApplication instance) {
        SixGameApplication_MembersInjector.injectMCptInit(instance, CptInitModule_ProviderAppCptInitFactory.providerAppCptInit(this.cptInitModule));
        return instance;
    }

    private DaggerAppComponent(CptInitModule cptInitModule) {
        this.cptInitModule = cptInitModule;
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Builds with the default module, the same result as builder().build() without a module.
     */
    public static AppComponent create() {
        return (new DaggerAppComponent.Builder()).build();
    }

    @Override
    public void inject(SixGameApplication app) {
        SixGameApplication_MembersInjector.injectMCptInit(app, CptInitModule_ProviderAppCptInitFactory.providerAppCptInit(this.cptInitModule));
    }

    public static final class Builder {
        private CptInitModule cptInitModule;

        private Builder() {
        }

        /**
         * A null module is rejected at once with NullPointerException rather than later falling
         * back to the default.
         */
        public DaggerAppComponent.Builder cptInitModule(CptInitModule cptInitModule) {
            if (cptInitModule == null) {
                throw new NullPointerException();
            }
            this.cptInitModule = cptInitModule;
            return this;
        }

        public AppComponent build() {
            // Without an explicit module, build() creates a plain CptInitModule.
            if (this.cptInitModule == null) {
                this.cptInitModule = new CptInitModule();
            }

            return new DaggerAppComponent(this.cptInitModule);
        }
    }
}
