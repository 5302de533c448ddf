/*
 * Error callback for AwardListPresenter's request. It logs the throwable's message and, if the
 * view is still reachable, calls showAwardList with null and false so the view can show the
 * failure.
 */
package com.aldalin.sixgame.personal.presenter;

import app.log.Logger;
import com.aldalin.sixgame.personal.view2.AwardListView;

import io.reactivex.functions.Consumer;

class AwardListErrorConsumer implements Consumer<Object> {
    final AwardListPresenter presenter;

    AwardListErrorConsumer(AwardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Throwable tr = (Throwable)o;
        Logger.logError(tr.getMessage());
        if (this.presenter.view != null && this.presenter.view.get() != null) {
            ((AwardListView)this.presenter.view.get()).showAwardList(null, false);
        }

    }
}
