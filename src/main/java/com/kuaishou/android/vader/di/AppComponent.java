/*
 * Dagger component root whose graph comes from ContextModule and VaderModule, with singleton
 * bindings kept for the component's lifetime.
 */
package com.kuaishou.android.vader.di;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ContextModule.class, VaderModule.class
})
public interface AppComponent {
}
