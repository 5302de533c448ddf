/*
 * Background source for a further notification page. It asks PersonalBiz.fetchNotificationList for
 * the page at the presenter's current offset, with the flag set to true. On success it moves the
 * presenter's offset to the response's nextOffset before emitting. Failed responses are emitted as
 * values, not errors, so NotificationMoreConsumer handles them.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.PersonalBiz;
import com.aldalin.sixgame.personal.model.NotificationList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class NotificationMoreSource implements ObservableOnSubscribe<GlobalPBParseResponse<NotificationList>> {

    final NotificationPresenter presenter;

    final int viewHash;

    NotificationMoreSource(NotificationPresenter presenter, int viewHash) {
        this.presenter = presenter;
        this.viewHash = viewHash;
    }

    @Override
    public void subscribe(ObservableEmitter<GlobalPBParseResponse<NotificationList>> e) {
        GlobalPBParseResponse<NotificationList> apiResult = PersonalBiz.fetchNotificationList(viewHash, true, presenter.offset);
        if (apiResult.isSuccess() && apiResult.getData() != null) {
            presenter.offset = apiResult.getData().nextOffset;
        }
        e.onNext(apiResult);
        e.onComplete();
    }
}
