/*
 * Requests a local configuration by name, built on LocalConfigParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.LocalConfigParams;

/**
 * 获取本地配置
 *
 */
public class PSGameGetLocalConfigEvent extends LocalConfigParams {
    public PSGameGetLocalConfigEvent(String configName) {
        // A request carries only the name, so the second value is always an empty string.
        super(configName, "");
    }
}
