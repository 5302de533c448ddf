/*
 * Runnable that decides whether to show the coin rollback notice; visitor accounts are skipped. If
 * the preference already marks a notice as pending, it opens CoinRollbackActivity unless a game is
 * running. Otherwise it sends a synchronous packet request, and when the parsed response has
 * notifyEnable set it saves the pending flag and opens the screen under the same condition. While
 * a game is running the flag stays set, so a later run can show the notice.
 */
package com.aldalin.sixgame.coin;

import app.log.Logger;
import app.context.AppContext;
import app.ui.resids.CommonUtils;
import app.util.PacketHelper;
import app.util.StringBuilderHelper;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.coin.response.CoinRollbackNotify;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

class CoinRollbackChecker implements Runnable {
    CoinRollbackChecker(CoinManager coinManager) {

    }

    @Override
    public void run() {
        if (AccountManager.getInstance().isVisitor()) {
            return;
        }
        boolean shouldNotify = CommonUtils.getBooleanPreference(AppContext.getContext(), "pref_coin_rollback_need_show", false);

        // A pending flag skips the network request entirely.
        if (shouldNotify) {
            if (!CoinGateway.isInGame()) {
                CoinRollbackActivity.start();
            }
        } else {
            NewProductCoin.GameCoinExchangeInfoGetRequest request = new NewProductCoin.GameCoinExchangeInfoGetRequest();
            PacketData outPacketData = PacketHelper.newPacket("Game.Coin.Rollback.Notify");
            byte[] data = new byte[request.getSerializedSize()];
            GlobalPBParseResponse apiResult = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                    PacketHelper.sendSync(request, data, 0, data.length, outPacketData, data, outPacketData, 10000),
                    CoinRollbackNotify.class, NewProductCoin.GameCoinRollbackNotifyResponse.class);
            // A null result, a failure or missing data ends the run without changing the
            // preference.
            if (apiResult == null || !apiResult.isSuccess() || apiResult.getData() == null) {
                return;
            }
            CoinRollbackNotify rollbackNotify = (CoinRollbackNotify) apiResult.getData();
            Logger.logInfo("CoinManager", StringBuilderHelper.newBuilder("getCoinRollbackNotifyData notifyEnable:").append(rollbackNotify.notifyEnable).toString());
            if (rollbackNotify.notifyEnable) {
                // Saved before the in-game check, so the notice stays pending if a game is running
                // now.
                CommonUtils.putBooleanPreference(AppContext.getContext(), "pref_coin_rollback_need_show", true);
                if (!CoinGateway.isInGame()) {
                    CoinRollbackActivity.start();
                }
            }

        }
    }
}
