/*
 * Error handler for a further notification page: passes null to showMessages, as a failed response
 * does, and clears the loading flag so another page can be requested.
 */
package com.aldalin.sixgame.personal.presenter;

import io.reactivex.functions.Consumer;

class NotificationMoreErrorConsumer implements Consumer {

    final NotificationPresenter presenter;

    NotificationMoreErrorConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        presenter.viewRef.get().showMessages(null);
        presenter.loading = false;
    }
}
