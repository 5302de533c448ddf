/*
 * Drives the notification screen: loadFirstPage fetches the opening page and loadMore fetches
 * later ones. Each runs on the ApiUtils.observeServiceInfo() scheduler, delivers on the main
 * thread and is disposed on the activity's DESTROY event. The sources advance offset in the
 * background while main-thread code reads it and clears loading, so both fields are volatile.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.view2.MsgCenterView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NotificationPresenter {

    WeakReference<MsgCenterView> viewRef;

    /**
     * Offset of the next page to request; hasMore stays false until a successful page sets it
     * above zero.
     */
    volatile long offset = 0;

    /**
     * Set by loadMore and cleared by the further-page consumers, so at most one further page is in
     * flight.
     */
    volatile boolean loading = false;

    public NotificationPresenter(MsgCenterView view) {
        this.viewRef = new WeakReference<>(view);
    }

    final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * True only for a positive offset; for example, 20 gives true, while 0 before the first page
     * and -1 both give false.
     */
    public boolean hasMore() {
        return offset != -1 && offset > 0;
    }

    public void loadMore() {
        if (isViewAttached() && hasMore()) {
            if (loading) {
                return;
            } else {
                loading = true;
            }
            int viewHash = viewRef.get().hashCode();
            Observable.create(new NotificationMoreSource(this, viewHash))
                    .subscribeOn(ApiUtils.observeServiceInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(viewRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new NotificationMoreConsumer(this), new NotificationMoreErrorConsumer(this));
        }
    }

    public void loadFirstPage() {
        if (!isViewAttached()) return;
        int viewHash = viewRef.get().hashCode();
        Observable.create(new NotificationPageSource(this, viewHash))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NotificationLoadConsumer(this), new NotificationLoadErrorConsumer(this));
    }
}
