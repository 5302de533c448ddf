/*
 * Opens the withdrawal page, passing toAppId, then toPage, then money, in that order to
 * WithdrawPageParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.WithdrawPageParams;

/**
 * 前往提现页
 *
 */
public class PSGameGoToWithDrawPageEvent extends WithdrawPageParams {
    public PSGameGoToWithDrawPageEvent(String toAppId, String toPage, long money) {
        super(toAppId, toPage, money);
    }
}
