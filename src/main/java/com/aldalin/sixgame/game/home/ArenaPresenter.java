/*
 * Presenter for the arena screen, holding its view only weakly and starting two background
 * requests: fetching the season list and subscribing to a season. Each request builds its source
 * on the ApiUtils.observeServiceInfo() scheduler, delivers on the Android main thread and is bound
 * to the view's DESTROY event. SubscribeArenaSource resets the subscribing flag, so a second
 * subscribe cannot start while one is pending.
 */
package com.aldalin.sixgame.game.home;

import android.text.TextUtils;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.game.contract.GameArenaView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ArenaPresenter {
    // true while a subscribe request is in flight
    boolean subscribing = false;
    WeakReference<GameArenaView> viewRef;


    public ArenaPresenter(GameArenaView gameArenaView) {
        this.viewRef = new WeakReference<>(gameArenaView);
    }

    final boolean isViewAttached() {
        return this.viewRef != null && this.viewRef.get() != null;
    }

    public void fetchArena() {
        if (!isViewAttached()) {
            return;
        }
        Observable.create(new ArenaDataSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.viewRef.get().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ArenaDataConsumer(this), new NetworkErrorConsumer(this));
    }

    public void subscribeArena(String seasonId) {
        // A cleared view, a pending request or a null or empty seasonId turns the call into a
        // no-op, and the flag stays false.
        if (isViewAttached() && !this.subscribing && !TextUtils.isEmpty(seasonId)) {
            this.subscribing = true;
            // The view's hash is read here on the main thread, then passed through the source to
            // processPacket.
            int viewHash = this.viewRef.get().hashCode();
            Observable.create(new SubscribeArenaSource(this, viewHash, seasonId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.viewRef.get().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ArenaSubscribeConsumer(this));
        }
    }
}
