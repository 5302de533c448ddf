/*
 * Returns withdrawal info through WithdrawPageParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.WithdrawPageParams;

/**
 * 回调提现信息
 *
 */
public class PSGameOnGetWithDrawInfoEvent extends WithdrawPageParams {
    /**
     * Passes toPage first and toAppId second, so callers must follow this constructor's order, not
     * PSGameGoToWithDrawPageEvent's.
     */
    public PSGameOnGetWithDrawInfoEvent(String toPage, String toAppId, long money) {
        super(toPage, toAppId, money);
    }
}
