/*
 * Receives withdrawal results for flows started by the main fragment. Cancel and failure are only
 * logged, while success also posts a WithdrawSuccEvent on the app event bus.
 */
package com.aldalin.sixgame;

import android.support.annotation.NonNull;

import app.eventbus.EventBusHelper;
import app.log.Logger;

import com.aldalin.sixgame.coin.events.WithdrawSuccEvent;
import com.yxcorp.gateway.pay.api.WithdrawCallback;

class WithdrawResultCallback implements WithdrawCallback {
  WithdrawResultCallback(MainFragment fragment) {
  }

  @Override
  public void onWithdrawCancel(@NonNull String result) {
    Logger.logWarn("MainFragment", "onWithdrawCancel -- " + result);
  }

  @Override
  public void onWithdrawFailure(int code, String error) {
    Logger.logWarn("MainFragment", "onWithdrawFailure -- " + error);
  }

  @Override
  public void onWithdrawSuccess(@NonNull String result) {
    Logger.logWarn("MainFragment", "onWithdrawSuccess -- " + result);
    EventBusHelper.post2(new WithdrawSuccEvent());
  }
}
