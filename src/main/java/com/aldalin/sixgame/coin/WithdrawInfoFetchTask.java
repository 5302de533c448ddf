/*
 * Runnable that fetches withdraw info and broadcasts it through CoinGateway. A failed reply or
 * null data broadcasts nothing, and any exception, including one from a null reply, is logged and
 * swallowed.
 */
package com.aldalin.sixgame.coin;

import app.log.Logger;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;

class WithdrawInfoFetchTask implements Runnable {
    private static final String TAG = "CoinActionProvider";

    WithdrawInfoFetchTask(getWithdrawInfoAction action) {
    }

    @Override
    public void run() {
        try {
            GlobalPBParseResponse<CoinWithdrawInfo> re = CoinWithdrawUtils.getWithdrawInfo();

            if (re.isSuccess() && re.getData() != null) {
                Logger.logDebug(TAG, "getWithdrawInfoAction success!");
                CoinGateway.broadcastWithdrawInfo(re.getData());
            }
        } catch(Exception e) {
            Logger.logError(TAG, "getWithdrawInfoAction error!");
        }
    }
}
