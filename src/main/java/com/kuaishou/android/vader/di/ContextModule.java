/*
 * Dagger module that holds the Context given at construction and exposes it as the component's
 * singleton Context binding.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }


    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
