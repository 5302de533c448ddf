package com.aldalin.sixgame.game.playstation.event;

/**
 * 获取提现信息
 *
 */
public class PSGameGetWithDrawInfoEvent {
}
