/*
 * Holds one process-wide enabled flag, set to true at construction, and passes the new instance to
 * a ConfigSwitchWatcher while it is being built.
 */
package com.aldalin.sixgame.common2;

public class ConfigSwitch {
    private static ConfigSwitch instance = new ConfigSwitch();
    boolean enabled;

    private ConfigSwitch() {
        this.enabled = true;
        new ConfigSwitchWatcher(this);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static ConfigSwitch getInstance() {
        return instance;
    }
}
