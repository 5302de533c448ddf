/*
 * Holds one coin balance entry (type, amount, version), built either from protobuf balance
 * responses or by Gson, and merges later entries into itself by version. parsePbArray turns a
 * GameCoinBalanceResponse into a list through fromPb. update is how a stored balance accepts a
 * newer one, and it never lets the stored version go backwards.
 */
package com.aldalin.sixgame.coin.data;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import app.log.Logger;
import com.aldalin.sixgame.coin.enums.CoinTypeEnum;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * desc: Coin余额
 */
public class CoinBalance implements IPBParse<CoinBalance> {

    private static final String TAG = "CoinBalance";
    @SerializedName("type")
    private int type;
    @SerializedName("balance")
    private long balance;
    @SerializedName("version")
    private long version;

    public long getBalance() {
        return balance;
    }

    public long getVersion() {
        return version;
    }

    public boolean isGameCoinBalance() {
        return CoinTypeEnum.isGameCoin(type);
    }

    public boolean isMoneyBalance() {
        return CoinTypeEnum.isMoney(type);
    }

    @Override
    public CoinBalance parsePb(Object... data) {
        return null;
    }

    /**
     * Reads only data[0]. Returns null for a missing or mistyped argument or an empty coinBalance
     * array; otherwise returns a list of converted entries with null elements dropped.
     */
    @Override
    public ArrayList<CoinBalance> parsePbArray(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoin.GameCoinBalanceResponse)) {
            return null;
        }

        NewProductCoin.GameCoinBalanceResponse response = (NewProductCoin.GameCoinBalanceResponse) data[0];
        if (null == response.coinBalance || response.coinBalance.length <= 0) {
            return null;
        }

        final int count = response.coinBalance.length;
        ArrayList<CoinBalance> balanceList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            CoinBalance balance = CoinBalance.fromPb(response.coinBalance[i]);
            if (null != balance) {
                balanceList.add(balance);
            }
        }

        return balanceList;
    }

    public static CoinBalance fromPb(NewProductCoin.GameCoinBalance balance) {
        if (null == balance) {
            return null;
        }

        return new CoinBalance(balance.coinType, balance.amount, balance.version);
    }

    @NonNull
    @Override
    public String toString() {
        return "CoinBalance" +
                " --- type:" + type +
                "  balance:" + balance +
                "  version:" + version;
    }

    public CoinBalance() {
        //for gson
    }

    public CoinBalance(int type, long balance, long version) {
        this.type = type;
        this.balance = balance;
        this.version = version;
    }

    /**
     * Accepts target only when the type matches and its version is not older. Example: stored
     * version 5, balance 100. A target at v4 is rejected and returns false. A target at v5 with
     * balance 120 sets the balance to 120 and returns true, while v5 with balance 100 returns
     * false. A target at v6 with balance 100 copies version and balance and returns true even
     * though the amount is unchanged.
     */
    public boolean update(CoinBalance target) {
        if (null == target) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "update fail -- target Empty!");
            }
            return false;
        }

        if (type != target.type) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "update fail -- type not equal!");
            }
            return false;
        }

        if (version > target.version) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "update fail -- target version lower!");
            }
            return false;
        }

        // With equal versions only the balance is copied, and the return value says whether it
        // actually changed.
        if (version == target.version) {
            boolean res = (balance != target.balance);
            balance = target.balance;
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "update result:" + res + " -- version equals");
            }
            return res;
        }

        version = target.version;
        balance = target.balance;
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "update succ -- new version");
        }

        return true;
    }
}
