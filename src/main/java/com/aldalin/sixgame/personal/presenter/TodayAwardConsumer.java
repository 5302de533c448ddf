/*
 * Main-thread success handler for loadTodayAward: passes the active friend count and friend award
 * amount to showProgress, unless the view has already gone.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.personal.model.TodayFriendAward;

import io.reactivex.functions.Consumer;

class TodayAwardConsumer implements Consumer {
    final AwardPresenter presenter;

    TodayAwardConsumer(AwardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        TodayFriendAward bean = (TodayFriendAward) t;
        if (presenter.view == null || presenter.view.get() == null) return;
        presenter.view.get().showProgress(bean.activeFriendNum, bean.friendAwardAmount);
    }
}
