/*
 * Extends the friend-list presenter with a request for the user's own award summary, reusing the
 * inherited weak bridge typed as the invitation bridge. The call runs on the network scheduler, is
 * delivered on the main thread, and stops with the bridge's lifecycle binding. Only a successful
 * response that carries data reaches onFetchMyAward; anything else is logged.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import app.log.Logger;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.personal.biz.PersonalBiz;
import com.aldalin.sixgame.personal.bridge.IInvitationBridge;
import com.aldalin.sixgame.personal.data.MyAwardResponseData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Inherits requestFriendAwardList, so one presenter lets an invitation screen both page through
 * friends and load its own award.
 */
public class InvitationPresenter extends FriendPresenter<IInvitationBridge>{
    public InvitationPresenter(IInvitationBridge bridge) {
        super(bridge);
    }

    @SuppressLint("CheckResult")
    public void requestMyAward() {
        if (iBridgeWR != null && iBridgeWR.get() != null) {
            Observable.create(new ObservableOnSubscribe<MyAwardResponseData>() {
        @Override
        public void subscribe(ObservableEmitter<MyAwardResponseData> emitter) {
            GlobalPBParseResponse<MyAwardResponseData> response = PersonalBiz.getMyAward();
                        // A successful response with null data is treated as a failure, just like
                        // an unsuccessful one.
                        if (response.isSuccess() && response.getData() != null) {
                emitter.onNext(response.getData());
                emitter.onComplete();
                        } else {
                emitter.onError(new Throwable("requestMyAward failed!"));
            }
        }
        }).subscribeOn(RxHelper.getNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(iBridgeWR.get().bindUntilEvent())
                    .subscribe(new Consumer<MyAwardResponseData>() {
                        @Override
                        public void accept(MyAwardResponseData myAwardResponseData) {
                            // Checked again because the screen can be collected before main-thread
                            // delivery.
                            if (iBridgeWR != null && iBridgeWR.get() != null)
                                iBridgeWR.get().onFetchMyAward(myAwardResponseData);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Failure is only logged, and onFetchMyAward is not called.
                            Logger.logError(throwable.getMessage());
                        }
                    });
        }
    }
}
