package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.common.net.ApiResult;
import com.aldalin.sixgame.personal.PersonalBiz;
import com.aldalin.sixgame.personal.model.NotificationList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class NotificationMoreSource implements ObservableOnSubscribe<ApiResult<NotificationList>> {

    final NotificationPresenter presenter;

    final int viewHash;

    NotificationMoreSource(NotificationPresenter presenter, int viewHash) {
        this.presenter = presenter;
        this.viewHash = viewHash;
    }

    @Override
    public void subscribe(ObservableEmitter<ApiResult<NotificationList>> e) {
        // Runs on a worker thread. The offset advances only on success with data, and a failed
        // result is still emitted to NotificationMoreConsumer.
        ApiResult<NotificationList> apiResult = PersonalBiz.fetchNotificationList(viewHash, true, presenter.offset);
        if (apiResult.isSuccess() && apiResult.getData() != null) {
            presenter.offset = apiResult.getData().nextOffset;
        }
        e.onNext(apiResult);
        e.onComplete();
    }
}
