package com.aldalin.sixgame.di;

import dagger.Component;

/**
 * Application component.
 */
@Component(modules = SixGameModule.class)
public interface SixGameComponent {
}
