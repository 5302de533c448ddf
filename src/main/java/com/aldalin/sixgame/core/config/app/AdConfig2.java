/*
 * A config type whose parse discards its data, so only the inherited fields are ever set.
 */
package com.aldalin.sixgame.core.config.app;

public class AdConfig2 extends BaseConfig {

    @Override
    protected void parse(String rawData) {}
}
