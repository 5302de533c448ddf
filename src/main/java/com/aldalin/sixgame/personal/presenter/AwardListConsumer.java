/*
 * Success callback for AwardListPresenter's request. It casts the emitted item to FriendAwardList
 * and passes its items to the view's showAwardList with true, but skips the call if the weak view
 * has been cleared.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.personal.model.FriendAwardList;
import com.aldalin.sixgame.personal.view2.AwardListView;

import io.reactivex.functions.Consumer;

class AwardListConsumer implements Consumer<Object> {
    final AwardListPresenter presenter;

    AwardListConsumer(AwardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        FriendAwardList result = (FriendAwardList)o;
        if (this.presenter.view != null && this.presenter.view.get() != null) {
            ((AwardListView)this.presenter.view.get()).showAwardList(result.items, true);
        }

    }
}
