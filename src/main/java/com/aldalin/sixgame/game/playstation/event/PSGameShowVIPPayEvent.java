package com.aldalin.sixgame.game.playstation.event;

/**
 * 显示VIP支付
 *
 */
public class PSGameShowVIPPayEvent {
}
