package com.aldalin.sixgame.common2;

/**
 * Holds the switch it was built with; the switch keeps its default (on) until something sets it.
 */
class ConfigSwitchWatcher {
    final ConfigSwitch configSwitch;

    ConfigSwitchWatcher(ConfigSwitch configSwitch) {
        this.configSwitch = configSwitch;
    }
}
