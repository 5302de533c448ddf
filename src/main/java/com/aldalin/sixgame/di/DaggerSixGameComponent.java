/*
 * Builds the application component by hand. builder() creates a Builder, which supplies a default
 * SixGameModule. The resulting component's inject asks that module for an InitStageListener and
 * hands it to SixGameApplicationMembersInjector to set on the application.
 */
package com.aldalin.sixgame.di;

import com.aldalin.sixgame.SixGameApplication;
import com.aldalin.sixgame.SixGameApplicationMembersInjector;
import com.aldalin.sixgame.appinit.InitStageListener;

import dagger.internal.Preconditions;

public final class DaggerSixGameComponent implements SixGameComponent {
    private final SixGameModule module;

    DaggerSixGameComponent(SixGameModule module, BuilderMarker marker) {
        this.module = module;
    }

    public void inject(SixGameApplication application) {
        InitStageListener initStageListener = module.provideRepository();
        // Throws a NullPointerException if the module returns null, before anything is set on the
        // application.
        Preconditions.checkNotNull(initStageListener, "Cannot return null from a non-@Nullable @Provides method");
        SixGameApplicationMembersInjector.injectAppInitializer(application, initStageListener);
    }

    public static SixGameComponent builder() {
        // Calls build() right away, so callers get a finished component rather than a Builder.
        return new Builder(null).build();
    }

    public static final class Builder {
        private SixGameModule module;

        Builder(BuilderMarker marker) {}

        public SixGameComponent build() {
            // Builder has no setter for module, so this branch always runs and each build uses a
            // new SixGameModule.
            if (module == null) {
                this.module = new SixGameModule();
            }
            return new DaggerSixGameComponent(module, null);
        }
    }
}
