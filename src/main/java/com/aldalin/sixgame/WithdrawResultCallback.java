package com.aldalin.sixgame;

import android.support.annotation.NonNull;

import app.eventbus.EventBusHelper;
import app.log.Logger;

import com.aldalin.sixgame.coin.events.WithdrawSuccEvent;
import com.yxcorp.gateway.pay.api.WithdrawCallback;

class WithdrawResultCallback implements WithdrawCallback {
  WithdrawResultCallback(MainFragment fragmentParam) {
  }

  @Override
  public void onWithdrawCancel(@NonNull String s) {
    Logger.logWarn("MainFragment", "onWithdrawCancel -- " + s);
  }

  @Override
  public void onWithdrawFailure(int i, String s) {
    Logger.logWarn("MainFragment", "onWithdrawFailure -- " + s);
  }

  @Override
  public void onWithdrawSuccess(@NonNull String s) {
    Logger.logWarn("MainFragment", "onWithdrawSuccess -- " + s);
    EventBusHelper.post2(new WithdrawSuccEvent());
  }
}
