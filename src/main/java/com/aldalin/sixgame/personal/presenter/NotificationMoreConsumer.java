/*
 * Main-thread handler for a further notification page: the parsed entries go to showMessages, and
 * a failed or empty result passes null instead.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.NotificationList;

import io.reactivex.functions.Consumer;

class NotificationMoreConsumer implements Consumer {

    final NotificationPresenter presenter;

    NotificationMoreConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        GlobalPBParseResponse<NotificationList> apiResult = (GlobalPBParseResponse<NotificationList>) t;
        if (!presenter.isViewAttached()) return;
        if (apiResult.isSuccess()) {
            if (apiResult.getData() != null) {
                presenter.viewRef.get().showMessages(apiResult.getData().notifications);
            } else {
                presenter.viewRef.get().showMessages(null);
            }
        } else {
            presenter.viewRef.get().showMessages(null);
        }
        // Cleared on each outcome, after the view has been updated, so
        // NotificationPresenter.loadMore can request the next page.
        presenter.loading = false;
    }
}
