/*
 * Holder created for each withdrawal entry by CoinWithdrawInfo; its constructor accepts the
 * entry's amount.
 */
package com.aldalin.sixgame.coin.response;

public class CoinWithdrawItem {

    public CoinWithdrawItem(long amount) {
    }
}
