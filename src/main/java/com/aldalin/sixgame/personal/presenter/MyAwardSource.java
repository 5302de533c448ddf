/*
 * Background source for loadMyAward that takes the amount from PersonalManager.fetchTodayAward.
 * Zero or more is emitted and completes the stream, while a negative result becomes an error
 * through PacketHelper.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.personal.PersonalManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class MyAwardSource implements ObservableOnSubscribe<Long> {

    MyAwardSource(AwardPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> e) {
        long result = PersonalManager.getInstance().fetchTodayAward();
        if (result >=0) {
            e.onNext(result);
            e.onComplete();
        } else {
            PacketHelper.emitError("requestTodayMyAward failed!", e);
        }
    }
}
