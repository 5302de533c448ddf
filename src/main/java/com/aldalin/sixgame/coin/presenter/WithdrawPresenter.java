package com.aldalin.sixgame.coin.presenter;

import android.annotation.SuppressLint;

import b.a.a.a.a_2;

import com.kwai.chat.components.mylogger.MyLog;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.IWithdrawBridge;
import com.aldalin.sixgame.coin.data.CoinWithdrawInfoResponseData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.p;

import java.lang.ref.WeakReference;

/**
 * Same pattern as MyWalletPresenter: the bridge is held weakly, and a failed or empty response is
 * only logged under TAG, with no callback to the bridge.
 */
public class WithdrawPresenter {

  private final String TAG = "WithdrawPresenter";
  private WeakReference<IWithdrawBridge> iWithdrawBridgeWR;

  public WithdrawPresenter(IWithdrawBridge iWithdrawBridge) {
    this.iWithdrawBridgeWR = new WeakReference<IWithdrawBridge>(iWithdrawBridge);
  }

  @SuppressLint("CheckResult")
  public void requestWithdrawInfo() {
    if (iWithdrawBridgeWR == null || iWithdrawBridgeWR.get() == null) {
      return;
    }
    n.a((p<CoinWithdrawInfoResponseData>) emitter -> {
      GlobalPBParseResponse response = CoinBiz.getWithdrawInfo();
      if (response.isSuccess() && response.getData() != null) {
        emitter.onNext(response.getData());
        emitter.onComplete();
      } else {
        a_2.a("requestWithdrawInfo failed!", emitter);
      }
    }).b(RxHelper.getNetworkScheduler())
        .a(b_2.a())
        .a(iWithdrawBridgeWR.get().bindUntilEvent())
        .a(new g<CoinWithdrawInfoResponseData>() {
          @Override
          public void accept(CoinWithdrawInfoResponseData data) throws Exception {
            // The bridge may be gone by the time the response arrives, so it is checked again.
            if (iWithdrawBridgeWR != null && iWithdrawBridgeWR.get() != null) {
              iWithdrawBridgeWR.get().onFetchWithdrawInfo(data);
            }
          }
        }, new g<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            MyLog.e(TAG, throwable.getMessage());
          }
        });

  }

}
