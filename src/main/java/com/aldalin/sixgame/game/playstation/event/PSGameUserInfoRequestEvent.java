/*
 * Asks to open user info in another app, given a target app and an open id.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.UserInfoRequestParams;

/**
 * 请求跳转到其他appid用户信息
 *
 */
public class PSGameUserInfoRequestEvent extends UserInfoRequestParams {

    public PSGameUserInfoRequestEvent(String toApp, String openId) {
        super(toApp, openId);
    }
}
