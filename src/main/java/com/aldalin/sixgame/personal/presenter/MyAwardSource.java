package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.personal.PersonalManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import lib.request.link.helper.StringBuilderHelper;

class MyAwardSource implements ObservableOnSubscribe<Long> {

    MyAwardSource(AwardPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> e) {
        long result = PersonalManager.getInstance().fetchTodayAward();
        // Only negative results count as failure. Zero is emitted as a valid total.
        if (result >=0) {
            e.onNext(result);
            e.onComplete();
        } else {
            StringBuilderHelper.emitError("requestTodayMyAward failed!", e);
        }
    }
}
