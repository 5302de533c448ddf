/*
 * Success callback for RewardTipsPresenter's award-detail request. It casts the item to MyAward
 * and passes it to the view's showDetail while the weak view is still set.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.personal.model.MyAward;

import io.reactivex.functions.Consumer;

class MyAwardDetailConsumer implements Consumer {
    final RewardTipsPresenter presenter;

    MyAwardDetailConsumer(RewardTipsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        MyAward result = (MyAward)o;
        if (this.presenter.view != null && this.presenter.view.get() != null) {
            this.presenter.view.get().showDetail(result);
        }

    }
}
