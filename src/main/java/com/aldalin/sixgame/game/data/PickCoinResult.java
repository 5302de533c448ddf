/*
 * Converts a protobuf pick-coin response into a success flag and a coin amount, both read through
 * getters.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class PickCoinResult implements IPBParse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("coin")
    private long coin;

    public long getCoin() {
        return coin;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public Object parsePb(Object[] os) {
        // Builds and returns a new result rather than filling this one; a missing argument, or a
        // first argument of another type, gives null.
        if (os != null && os.length > 0 && os[0] instanceof SixGameResult.GameResultPickCoinResponse) {
            SixGameResult.GameResultPickCoinResponse resp = (SixGameResult.GameResultPickCoinResponse) os[0];
            if (resp == null) {
                return null;
            }
            PickCoinResult result = new PickCoinResult();
            result.success = resp.success;
            result.coin = resp.coin;
            String adFlowId = resp.coinIncentiveFlowId;
            int tipsMode = resp.tipsMode;
            return result;
        }
        return null;
    }

    @Override
    public ArrayList<PickCoinResult> parsePbArray(Object... os) {
        return null;
    }
}
