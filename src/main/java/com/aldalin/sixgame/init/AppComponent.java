/*
 * Dagger component that fills SixGameApplication's injected fields from CptInitModule.
 */
package com.aldalin.sixgame.init;

import com.aldalin.sixgame.SixGameApplication;

import dagger.Component;

@Component(modules = {CptInitModule.class})
public interface AppComponent {
    void inject(SixGameApplication app);
}
