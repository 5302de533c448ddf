/*
 * Asks for a token for one app id, held by GetTokenParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GetTokenParams;

/**
 * 游戏获取token值
 *
 */
public class PSGameGetTokenEvent extends GetTokenParams {
    public PSGameGetTokenEvent(String appid) {
        super(appid);
    }
}
