/*
 * Background source for the first notification page, loaded through
 * PersonalManager.loadNotifications with the flag set to false and the presenter's current offset.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.model.NotificationList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class NotificationPageSource implements ObservableOnSubscribe<GlobalPBParseResponse<NotificationList>> {

    final NotificationPresenter presenter;

    final int viewHash;

    NotificationPageSource(NotificationPresenter presenter, int viewHash) {
        this.presenter = presenter;
        this.viewHash = viewHash;
    }

    @Override
    public void subscribe(ObservableEmitter<GlobalPBParseResponse<NotificationList>> e) {
        GlobalPBParseResponse<NotificationList> apiResult = PersonalManager.getInstance().loadNotifications(viewHash, false, presenter.offset);
        // A null result becomes an error, which shows the network error title; any other result,
        // failed or not, is emitted as a value. Only a success with data advances the presenter's
        // offset, which is what enables loadMore.
        if (apiResult != null) {
            if (apiResult.isSuccess() && apiResult.getData() != null) {
                presenter.offset = apiResult.getData().nextOffset;
            }
            e.onNext(apiResult);
            e.onComplete();
        } else {
            e.onError(new Throwable("getMsgCenterData error"));
        }
    }
}
