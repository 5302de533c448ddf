/*
 * Error handler for the first notification page, reached when NotificationPageSource gets no
 * response at all; it shows the network error text from resources as the view's title.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.R;

import io.reactivex.functions.Consumer;
import app.context.AppContext;

class NotificationLoadErrorConsumer implements Consumer {

    final NotificationPresenter presenter;

    NotificationLoadErrorConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        presenter.viewRef.get().showTitle(AppContext.getContext().getString(R.string.network_error));
    }
}
