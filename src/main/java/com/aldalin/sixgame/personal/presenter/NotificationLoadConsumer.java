/*
 * Main-thread handler for the first notification page; it shows the parsed entries, or a title
 * text in their place.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.NotificationList;

import io.reactivex.functions.Consumer;

class NotificationLoadConsumer implements Consumer {

    final NotificationPresenter presenter;

    NotificationLoadConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        GlobalPBParseResponse<NotificationList> apiResult = (GlobalPBParseResponse<NotificationList>) t;
        if (!presenter.isViewAttached()) return;
        // Success with data passes the list, possibly null, to showMoreMessages. Success without
        // data shows an empty title, and a failed response shows its message as the title.
        if (apiResult.isSuccess()) {
            if (apiResult.getData() != null) {
                presenter.viewRef.get().showMoreMessages(apiResult.getData().notifications);
            } else {
                presenter.viewRef.get().showTitle("");
            }

        } else {
            presenter.viewRef.get().showTitle(apiResult.getMsg());
        }
    }
}
