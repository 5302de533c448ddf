/*
 * Turns a pick-coin result protobuf response into a Gson-annotated object holding the success
 * flag, coin amount, incentive flow id and tips mode. parseFromPb copies those four fields one for
 * one. parsePb is the untyped entry point: it checks the first argument's type and hands it to
 * parseFromPb.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GamePickCoinResult implements IPBParse<GamePickCoinResult> {

  @SerializedName("coin")
  private long coin;

  @SerializedName("coinIncentiveFlowId")
  private String coinIncentiveFlowId;

  @SerializedName("success")
  private boolean success;

  @SerializedName("tipsMode")
  private int tipsMode;

  public static GamePickCoinResult parseFromPb(SixGameResult.GameResultPickCoinResponse pb) {
    // A null response gives null rather than an empty result, so callers must check the return
    // value before reading it.
    if (pb == null) return null;

    GamePickCoinResult result = new GamePickCoinResult();
    result.success = pb.success;
    result.coin = pb.coin;
    result.coinIncentiveFlowId = pb.coinIncentiveFlowId;
    result.tipsMode = pb.tipsMode;

    return result;
  }

  public long getCoin() {
    return coin;
  }

  public String getCoinIncentiveFlowId() {
    return coinIncentiveFlowId;
  }

  public int getTipsMode() {
    return tipsMode;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setCoin(long coin) {
    this.coin = coin;
  }

  public void setCoinIncentiveFlowId(String coinIncentiveFlowId) {
    this.coinIncentiveFlowId = coinIncentiveFlowId;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public void setTipsMode(int tipsMode) {
    this.tipsMode = tipsMode;
  }

  @Override
  public GamePickCoinResult parsePb(Object... params) {
    GamePickCoinResult result = null;
    // Only the first argument is used. A null or empty argument array, or a first argument of any
    // other type, leaves result null and does not throw.
    if (params != null && params.length > 0) {
      if (params[0] instanceof SixGameResult.GameResultPickCoinResponse) {
        result = parseFromPb((SixGameResult.GameResultPickCoinResponse) params[0]);
      }
    }
    return result;
  }

  @Override
  public ArrayList<GamePickCoinResult> parsePbArray(Object... params) {
    return null;
  }
}
