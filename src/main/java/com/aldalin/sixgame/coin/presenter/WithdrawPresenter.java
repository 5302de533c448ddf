/*
 * Loads withdraw information through CoinBiz.getWithdrawInfo on RxHelper's network scheduler and
 * delivers it to an IWithdrawBridge on the Android main thread. The bridge is held weakly, checked
 * before the stream is built and again when the result arrives, and its bindUntilEvent transformer
 * is composed into the stream. Failures are logged under TAG and never reach the bridge.
 */
package com.aldalin.sixgame.coin.presenter;

import android.annotation.SuppressLint;

import app.util.PacketHelper;

import app.log.Logger;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.IWithdrawBridge;
import com.aldalin.sixgame.coin.data.CoinWithdrawInfoResponseData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

public class WithdrawPresenter {

  private final String TAG = "WithdrawPresenter";
  /**
   * Weak reference, so get() can return null at any point after construction.
   */
  private WeakReference<IWithdrawBridge> iWithdrawBridgeWR;

  public WithdrawPresenter(IWithdrawBridge iWithdrawBridge) {
    this.iWithdrawBridgeWR = new WeakReference<IWithdrawBridge>(iWithdrawBridge);
  }

  @SuppressLint("CheckResult")
  public void requestWithdrawInfo() {
    // Needed before building the stream, since compose calls get().bindUntilEvent() directly.
    if (iWithdrawBridgeWR == null || iWithdrawBridgeWR.get() == null) {
      return;
    }
    Observable.create((ObservableOnSubscribe<CoinWithdrawInfoResponseData>) emitter -> {
      GlobalPBParseResponse response = CoinBiz.getWithdrawInfo();
      if (response.isSuccess() && response.getData() != null) {
        // getData() is cast to CoinWithdrawInfoResponseData; only a successful response with
        // non-null data is emitted, and anything else is turned into an error by
        // PacketHelper.emitError.
        emitter.onNext((CoinWithdrawInfoResponseData) response.getData());
        emitter.onComplete();
      } else {
        PacketHelper.emitError("requestWithdrawInfo failed!", emitter);
      }
    }).subscribeOn(RxHelper.getNetworkScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(iWithdrawBridgeWR.get().bindUntilEvent())
        .subscribe(new Consumer<CoinWithdrawInfoResponseData>() {
          // Runs on the main thread because of observeOn; the bridge is rechecked since it may
          // have been collected while the request ran.
          @Override
          public void accept(CoinWithdrawInfoResponseData data) throws Exception {
            if (iWithdrawBridgeWR != null && iWithdrawBridgeWR.get() != null) {
              iWithdrawBridgeWR.get().onFetchWithdrawInfo(data);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.logError(TAG, throwable.getMessage());
          }
        });

  }

}
