/*
 * Holds one coin or money balance with its type and version, and merges newer server values into
 * itself. parsePbArray turns a protobuf GameCoinBalanceResponse into a list of these objects.
 * update then applies an incoming balance to a stored one only when the type matches and the
 * version is not older. parsePb returns null for this type.
 */
package com.aldalin.sixgame.coin.response;

import android.support.annotation.NonNull;

import app.log.Logger;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.coin.enums.CoinTypeEnum;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class CoinBalance implements IPBParse {

    /**
     * Coin type code; CoinTypeEnum decides whether it counts as game coin or money.
     */
    @SerializedName("type")
    private int type;

    /** 余额 */
    @SerializedName("balance")
    private long balance;
    /** 余额版本号 */
    @SerializedName("version")
    private long version;

    public CoinBalance() {
    }

    public CoinBalance(int type, long balance, long version) {
        this.type = type;
        this.balance = balance;
        this.version = version;
    }

    public long getBalance() {
        return balance;
    }

    public boolean isGameCoinBalance() {
        return CoinTypeEnum.isGameCoin(type);
    }

    public boolean isMoneyBalance() {
        return CoinTypeEnum.isMoney(type);
    }

    /**
     * 更新金币余额数据
     */
    public boolean update(CoinBalance target) {

        // Returns whether the stored balance changed. It rejects null, a different type or an
        // older version. An equal version copies the balance and reports a change only if the
        // value differed: stored version 5 with balance 100 against a target of 5/120 gives true,
        // and against 5/100 gives false.
        if (target == null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("CoinBalance", "update fail -- target Empty!");
            }
            return false;
        } else if (type != target.type) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("CoinBalance", "update fail -- type not equal!");
            }
            return false;
        } else if (version > target.version) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("CoinBalance", "update fail -- target version lower!");
            }
            return false;
        } else if (version == target.version) {
            // The comparison must happen before the overwrite, because after the assignment the
            // two values are always equal.
            boolean result = balance!=target.balance;
            balance = target.balance;
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("CoinBalance", "update result:" + (result) +" -- version equals");
            }
            return result;
        } else {

            // A newer version replaces both fields and reports a change even when the balance
            // itself is the same.
            version = target.version;
            balance = target.balance;

            if (Logger.isTraceEnabled()) {
                Logger.logDebug("CoinBalance", "update succ -- new version");
            }
            return true;
        }
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CoinBalance");
        builder.append(" --- ");
        builder.append("type:").append(type);
        builder.append("  balance:").append(balance);
        builder.append("  version:").append(version);
        return builder.toString();
    }

    @Override
    public Object parsePb(Object[] params) {
        return null;
    }

    @Override
    public ArrayList<CoinBalance> parsePbArray(Object... params) {
        // Only the first argument is read, and only when it is a GameCoinBalanceResponse. In any
        // other case, or when there are no balances, the method returns null instead of an empty
        // list.
        if (params != null && params.length > 0 && params[0] instanceof NewProductCoin.GameCoinBalanceResponse) {
            NewProductCoin.GameCoinBalanceResponse response = (NewProductCoin.GameCoinBalanceResponse)params[0];
            NewProductCoin.GameCoinBalance[] coinBalances = response.coinBalance;
            if (coinBalances != null && coinBalances.length > 0) {
                int size = coinBalances.length;
                ArrayList<CoinBalance> result = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    NewProductCoin.GameCoinBalance pbBalance = response.coinBalance[i];
                    // Null entries are skipped, so the list can be shorter than the array;
                    // coinType, amount and version map to type, balance and version.
                    CoinBalance item = pbBalance == null ? null : new CoinBalance(pbBalance.coinType, pbBalance.amount, pbBalance.version);
                    if (item != null) {
                        result.add(item);
                    }
                }
                return result;
            }
        }
        return null;
    }
}
