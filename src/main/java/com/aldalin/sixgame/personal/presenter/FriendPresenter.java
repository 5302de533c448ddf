/*
 * Fetches one page of the invited-friends award list for a given offset and reports it to a weakly
 * held bridge. The bridge type is a generic parameter, so subclasses can add requests against a
 * richer bridge while sharing the same field. Success and failure both call onFetchInvitedFriends,
 * and its last flag tells which outcome occurred.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import app.log.Logger;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.personal.biz.PersonalBiz;
import com.aldalin.sixgame.personal.bridge.IFriendBridge;
import com.aldalin.sixgame.personal.data.FriendAwardListResponseData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class FriendPresenter<B extends IFriendBridge> {
    /**
     * Protected so that subclasses issue their own requests through the same weak bridge.
     */
    protected WeakReference<B> iBridgeWR;

    public FriendPresenter(B bridge) {
        this.iBridgeWR = new WeakReference<>(bridge);
    }

    @SuppressLint("CheckResult")
    public void requestFriendAwardList(final String offset) {
        if (iBridgeWR != null && iBridgeWR.get() != null) {
            Observable.create(new ObservableOnSubscribe<FriendAwardListResponseData>() {
        @Override
        public void subscribe(ObservableEmitter<FriendAwardListResponseData> emitter) {
            GlobalPBParseResponse<FriendAwardListResponseData> response = PersonalBiz.getFriendAwardList(offset);
            // Requires both a success flag and non-null data; a successful response without data
            // is treated as a failure.
            if (response.isSuccess() && response.getData() != null) {
                emitter.onNext(response.getData());
                emitter.onComplete();
                        } else {
                emitter.onError(new Throwable("requestFriendAwardList failed!"));
            }
        }
        }).subscribeOn(RxHelper.getNetworkScheduler())
        .observeOn(AndroidSchedulers.mainThread())
                    .compose(iBridgeWR.get().bindUntilEvent())
                    .subscribe(new Consumer<FriendAwardListResponseData>() {
            @Override
            public void accept(FriendAwardListResponseData data) {
                if (iBridgeWR != null && iBridgeWR.get() != null)
                    iBridgeWR.get().onFetchInvitedFriends(data.awardList, offset, data.nextOffset, true);
                    }
            }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.logError(throwable.getMessage());
                if (iBridgeWR != null && iBridgeWR.get() != null)
                    iBridgeWR.get().onFetchInvitedFriends(null, offset, "", false);
                            }
        });
                    }
                    }
}
