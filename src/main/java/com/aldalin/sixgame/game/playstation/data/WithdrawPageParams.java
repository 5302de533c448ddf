/*
 * Gson-mapped public values for a withdraw page: an account group key, providers as one string,
 * and an available amount as a long whose unit is not stated here.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class WithdrawPageParams {

    public WithdrawPageParams(String accountGroupKey, String providers, long availableAmount) {
        this.accountGroupKey = accountGroupKey;
        this.providers = providers;
        this.availableAmount = availableAmount;
    }

    @SerializedName(value = "accountGroupKey")
    public String accountGroupKey;
    @SerializedName(value = "providers")
    public String providers;
    @SerializedName(value = "availableAmount")
    public long availableAmount;

}
