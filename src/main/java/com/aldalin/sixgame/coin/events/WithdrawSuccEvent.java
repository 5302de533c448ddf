package com.aldalin.sixgame.coin.events;

/**
 * 提现成功后的通知事件
 *
 */
public class WithdrawSuccEvent {
}
