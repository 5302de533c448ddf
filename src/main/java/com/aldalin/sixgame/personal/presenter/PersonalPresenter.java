/*
 * Fetches two daily award figures for the personal screen and passes them to the bridge view. Each
 * request method first checks the bridge held in iBridgeWR, then builds a reactive chain whose
 * source runs a blocking fetch. The chain also gets RxHelper's network scheduler and the bridge's
 * bindUntilEvent() result. Results reach the bridge callbacks as real values or as fixed failure
 * markers. The two requests share only the bridge reference and are independent of each other.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import app.util.PacketHelper;

import app.log.Logger;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.biz.PersonalBiz;
import com.aldalin.sixgame.personal.bridge.IPersonalBridge;
import com.aldalin.sixgame.personal.data.FriendTodayAwardResponseData;

import io.reactivex.a.b.b_2;
import io.reactivex.c.g;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;

public class PersonalPresenter extends FriendPresenter<IPersonalBridge> {

    public PersonalPresenter(IPersonalBridge iBridge) {
        super(iBridge);
    }

    @SuppressLint("CheckResult")
    public void requestTodayFriendAward() {
        // Returns without building a chain when there is no bridge, because the chain below needs
        // iBridgeWR.get().bindUntilEvent().
        if (iBridgeWR == null || iBridgeWR.get() == null) {
            return;
        }

        n.a(new p<FriendTodayAwardResponseData>() {
            @Override
            public void subscribe(o<FriendTodayAwardResponseData> e) throws Exception {
                // The fetch runs inside subscribe, so it happens only when the chain is
                // subscribed. Success needs both isSuccess() and non-null data; otherwise
                // PacketHelper sends an error to the emitter instead of a value.
                GlobalPBParseResponse response = PersonalBiz.getFriendTodayAward();
                if (response.isSuccess() && response.getData() != null) {
                    e.onNext((FriendTodayAwardResponseData) response.getData());
                    e.onComplete();
                } else {
                    PacketHelper.emitError("requestTodayFriendAward failed!", e);
                }
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .a(iBridgeWR.get().bindUntilEvent())
                .a(new g<FriendTodayAwardResponseData>() {
                    @Override
                    public void accept(FriendTodayAwardResponseData friendTodayAwardResponseData) throws Exception {
                        // Re-checked because get() can return null by the time the result arrives.
                        if (iBridgeWR != null && iBridgeWR.get() != null) {
                            iBridgeWR.get().onFetchTodayFriendAward(friendTodayAwardResponseData.activeFriendCount,
                                    friendTodayAwardResponseData.friendAwardAmount);
                        }
                    }
                }, new g<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs the error and reports -1 for both values, so the view gets a call
                        // in both outcomes and can tell a failure from a real count of 0.
                        Logger.logError(throwable.getMessage());
                        if (iBridgeWR != null && iBridgeWR.get() != null) {
                            iBridgeWR.get().onFetchTodayFriendAward(-1, -1L);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void requestTodayMyAward() {
        if (iBridgeWR == null || iBridgeWR.get() == null) {
            return;
        }

        n.a(new p<Long>() {
            @Override
            public void subscribe(o<Long> e) throws Exception {
                // Only a negative count from getTodayAwardSync means failure: 0 is emitted as a
                // real value, while -1 goes to the error path.
                long awardCount = PersonalManager.getInstance().getTodayAwardSync();
                if (awardCount >= 0) {
                    e.onNext(awardCount);
                    e.onComplete();
                } else {
                    PacketHelper.emitError("requestTodayMyAward failed!", e);
                }
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .a(iBridgeWR.get().bindUntilEvent())
                .a(new g<Long>() {
                    @Override
                    public void accept(Long awardCount) throws Exception {
                        if (iBridgeWR != null && iBridgeWR.get() != null) {
                            // true marks a fetched value; the error callback below passes -1L with
                            // false.
                            iBridgeWR.get().onFetchTodayMyAward(awardCount, true);
                        }
                    }
                }, new g<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the friend request, this error is not logged.
                        if (iBridgeWR != null && iBridgeWR.get() != null) {
                            iBridgeWR.get().onFetchTodayMyAward(-1L, false);
                        }
                    }
                });
    }

}
