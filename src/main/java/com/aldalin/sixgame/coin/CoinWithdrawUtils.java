/*
 * Static helpers for coin withdrawal. startWithdraw opens the pay SDK's withdraw page for users
 * with a third-party account and sends other users to phone binding. getWithdrawInfo runs a
 * request and returns its parsed reply. The isType helpers compare a recharge type with fixed
 * codes.
 */
package com.aldalin.sixgame.coin;

import android.app.Activity;
import android.text.TextUtils;

import app.util.PacketHelper;
import app.log.Logger;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;
import com.aldalin.sixgame.core.debug.DebugServerConfig;
import com.aldalin.sixgame.core.login.PhoneBindActivity;
import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gateway.pay.api.WithdrawCallback;

public final class CoinWithdrawUtils {
    private static final String TAG = "CoinActionProvider";

    /**
     * Picks the test or production base from DebugServerConfig, then appends the page path and
     * three query parameters without encoding them. Example: key "g", providers "p", amount "10"
     * gives "accountGroupKey=g&providers=p&withdrawAmount=10". If the key or the providers are
     * empty, nothing opens and the callback is never called. withdrawAmount is appended as given.
     */
    public static void startWithdraw(Activity activity, String accountGroupkey, String providers,
                                     String withdrawAmount, WithdrawCallback callback) {
        if (AccountManager.getInstance().hasThirdPartyAccount()) {
            StringBuilder builder = new StringBuilder(DebugServerConfig.isTesting() ?
                    "https://withdraw-web.test.example" : "https://www.wallet.example");
            if (!TextUtils.isEmpty(accountGroupkey) && !TextUtils.isEmpty(providers)) {
                builder.append("/kspay/account/withdraw/index.html#/index?");
                builder.append("accountGroupKey=");
                builder.append(accountGroupkey);
                builder.append("&");
                builder.append("providers=");
                builder.append(providers);
                builder.append("&");
                builder.append("withdrawAmount=");
                builder.append(withdrawAmount);

                Logger.logWarn(TAG, "withdraw url = " + builder.toString());
                PayManager.getInstance().withdraw(activity, builder.toString(), callback);
            }
        } else {
            PhoneBindActivity.launch(activity);
        }
    }

    /**
     * Sends the request and returns its reply parsed as a single CoinWithdrawInfo, so the caller
     * waits on the network. WithdrawInfoFetchTask calls it from inside a Runnable.
     */
    public static GlobalPBParseResponse<CoinWithdrawInfo> getWithdrawInfo() {
        NewProductCoin.GameCoinWithdrawInfoGetRequest req =
                new NewProductCoin.GameCoinWithdrawInfoGetRequest();
        PacketData reqData = PacketHelper.createPacket("Game.Coin.Withdraw.Info.Get");

        int size = req.getSerializedSize();
        byte[] byteData = new byte[size];
        PacketData resp = PacketHelper.sendPacket(req, byteData, 0, byteData.length, reqData, byteData, reqData, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                resp, CoinWithdrawInfo.class, NewProductCoin.GameCoinWithdrawInfoGetResponse.class, true);
    }

    /**
     * Each check is an exact integer match, and isType1Or2 accepts either of two codes.
     */
    public static final boolean isType16(int rechargeType) {
        return 16 == rechargeType;
    }

    public static final boolean isType4(int rechargeType) {
        return 4 == rechargeType;
    }

    public static final boolean isType8(int rechargeType) {
        return 8 == rechargeType;
    }

    public static final boolean isType1Or2(int rechargeType) {
        return 1 == rechargeType || 2 == rechargeType;
    }
}
