package com.aldalin.sixgame.coin.events;

/**
 * 显示/更新金币余额
 *
 */
public class CoinBalanceUpdateEvent {
}
