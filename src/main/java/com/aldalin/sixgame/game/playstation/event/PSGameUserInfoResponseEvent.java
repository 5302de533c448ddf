package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.UserInfoResponseParams;

/**
 * 跳转到其他用户信息页面后返回的回调
 *
 */
public class PSGameUserInfoResponseEvent extends UserInfoResponseParams {}
