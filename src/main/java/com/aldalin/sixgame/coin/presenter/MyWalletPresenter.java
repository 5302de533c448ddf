/*
 * Fetches wallet data through CoinBiz and hands each result to the screen's bridge, and also
 * records wallet statistics events. Each request method builds the same chain: a blocking CoinBiz
 * call inside an emitter callback, scheduled with RxHelper's network scheduler and the bridge's
 * bindUntilEvent transformer, then passed to one bridge callback or logged on failure. The bridge
 * is held only through a weak reference, so every request method checks it before building the
 * chain and again when a result arrives. The two statistics methods never touch the bridge.
 */
package com.aldalin.sixgame.coin.presenter;

import android.annotation.SuppressLint;

import app.util.PacketHelper;

import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.bridge.IMyWalletBridge;
import com.aldalin.sixgame.coin.data.CoinExchangeResponseData;
import com.aldalin.sixgame.coin.data.CoinFlowResponseData;
import com.aldalin.sixgame.coin.data.GameCoinBannerListData;
import com.aldalin.sixgame.coin.data.GameCoinExchangeTipsData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.p;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyWalletPresenter {
  /**
   * Weak so a pending request does not keep the bridge reachable; get() returns null once it is
   * collected, and every request method treats that as "do nothing".
   */
  private WeakReference<IMyWalletBridge> iMyWalletBridgeWR;

  public MyWalletPresenter(IMyWalletBridge iMyWalletBridge) {
    this.iMyWalletBridgeWR = new WeakReference<IMyWalletBridge>(iMyWalletBridge);
  }

  @SuppressLint("CheckResult")
  public void requestCoinFlow(int tag, String offset) {
    // Return early because the chain below calls get().bindUntilEvent() directly, and with no
    // bridge there is nobody to deliver a result to.
    if (iMyWalletBridgeWR == null || iMyWalletBridgeWR.get() == null) {
      return;
    }
    n.a((p<CoinFlowResponseData>) emitter -> {
          // Only a successful response with non-null data is emitted, followed by completion; any
          // other response goes through PacketHelper.emitError, so the error callback runs instead
          // of the bridge callback.
          GlobalPBParseResponse response = CoinBiz.getCoinFlow(tag, offset);
          if (response.isSuccess() && response.getData() != null) {
            emitter.onNext(response.getData());
            emitter.onComplete();
          } else {
            PacketHelper.emitError("requestCoinFlow failed!", emitter);
          }
        }).b(RxHelper.getNetworkScheduler())
        .a(b_2.a())
        .a(iMyWalletBridgeWR.get().bindUntilEvent())
        .a(new g<CoinFlowResponseData>() {
          // The bridge is checked again because it may have been collected while the request was
          // in flight; the caller's tag is handed back unchanged next to flowList and nextOffset.
          @Override
          public void accept(CoinFlowResponseData coinFlowResponseData) throws Exception {
            if (iMyWalletBridgeWR != null && iMyWalletBridgeWR.get() != null) {
              iMyWalletBridgeWR.get().onFetchCoinFlow(coinFlowResponseData.flowList, coinFlowResponseData.nextOffset, tag);
            }
          }
        }, new g<Throwable>() {
          // Failures are only logged by message; the bridge gets no callback for them.
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.logError(throwable.getMessage());
          }
        });
  }

  /**
   * Same chain as requestCoinFlow, but it takes no arguments and a successful result goes to
   * setCoinBannerList.
   */
  public void requestCoinBannerList() {
    if (iMyWalletBridgeWR == null || iMyWalletBridgeWR.get() == null) {
      return;
    }
    n.a((p<GameCoinBannerListData>) emitter -> {
          GlobalPBParseResponse response = CoinBiz.getCoinBannerList();
          if (response.isSuccess() && response.getData() != null) {
            emitter.onNext(response.getData());
            emitter.onComplete();
          } else {
            PacketHelper.emitError("requestCoinFlow failed!", emitter);
          }
        }).b(RxHelper.getNetworkScheduler())
        .a(b_2.a())
        .a(iMyWalletBridgeWR.get().bindUntilEvent())
        .a(new g<GameCoinBannerListData>() {
          @Override
          public void accept(GameCoinBannerListData gameCoinBannerListData) throws Exception {
            if (iMyWalletBridgeWR != null && iMyWalletBridgeWR.get() != null) {
              iMyWalletBridgeWR.get().setCoinBannerList(gameCoinBannerListData);
            }
          }
        }, new g<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.logError(throwable.getMessage());
          }
        });
  }

  /**
   * Same chain again; the tips data is delivered to setExchangeCoinDialogData.
   */
  public void requestCoinExchangeTips() {
    if (iMyWalletBridgeWR == null || iMyWalletBridgeWR.get() == null) {
      return;
    }
    n.a((p<GameCoinExchangeTipsData>) emitter -> {
          GlobalPBParseResponse response = CoinBiz.getCoinExchangeTips();
          if (response.isSuccess() && response.getData() != null) {
            emitter.onNext(response.getData());
            emitter.onComplete();
          } else {
            PacketHelper.emitError("requestCoinFlow failed!", emitter);
          }
        }).b(RxHelper.getNetworkScheduler())
        .a(b_2.a())
        .a(iMyWalletBridgeWR.get().bindUntilEvent())
        .a(new g<GameCoinExchangeTipsData>() {
          @Override
          public void accept(GameCoinExchangeTipsData data) throws Exception {
            if (iMyWalletBridgeWR != null && iMyWalletBridgeWR.get() != null) {
              iMyWalletBridgeWR.get().setExchangeCoinDialogData(data);
            }
          }
        }, new g<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.logError(throwable.getMessage());
          }
        });
  }

  /**
   * Same chain, but the CoinBiz call applies an exchange instead of reading data; success reaches
   * onApplyExchangeSucc, and a failure only reaches the log.
   */
  @SuppressLint("CheckResult")
  public void applyExchange() {
    if (iMyWalletBridgeWR == null || iMyWalletBridgeWR.get() == null) {
      return;
    }
    n.a((p<CoinExchangeResponseData>) emitter -> {
          GlobalPBParseResponse response = CoinBiz.applyExchange();
          if (response.isSuccess() && response.getData() != null) {
            emitter.onNext(response.getData());
            emitter.onComplete();
          } else {
            PacketHelper.emitError("applyExchange failed", emitter);
          }
        }).b(RxHelper.getNetworkScheduler())
        .a(b_2.a())
        .a(iMyWalletBridgeWR.get().bindUntilEvent())
        .a(new g<CoinExchangeResponseData>() {
          @Override
          public void accept(CoinExchangeResponseData data) throws Exception {
            if (iMyWalletBridgeWR != null && iMyWalletBridgeWR.get() != null) {
              iMyWalletBridgeWR.get().onApplyExchangeSucc(data);
            }
          }
        }, new g<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger.logError(throwable.getMessage());
          }
        });
  }


  /**
   * Records a MY_WALLET_POP_BOX event whose only parameter, action, is the tag as decimal text,
   * e.g. tag 2 gives action "2"; a fresh map is built on each call.
   */
  public void addWalletPopBoxPoint(int tag) {
    HashMap<String, String> params = new HashMap<>();
    params.put("action", String.valueOf(tag));
    Statistics.onEvent("MY_WALLET_POP_BOX", params);
  }

  /**
   * Same as addWalletPopBoxPoint, but under the MY_WALLET_ACTION event name.
   */
  public void addWalletActionPoint(int tag) {
    HashMap<String, String> params = new HashMap<>();
    params.put("action", String.valueOf(tag));
    Statistics.onEvent("MY_WALLET_ACTION", params);
  }

}
