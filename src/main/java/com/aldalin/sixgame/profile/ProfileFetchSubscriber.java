/*
 * First stage of the async profile load: takes the already-loading ids out of the shared pending
 * list and marks the rest as loading. It then emits the taken ids once, unless the subscriber has
 * been disposed.
 */
package com.aldalin.sixgame.profile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class ProfileFetchSubscriber implements ObservableOnSubscribe<List<Long>> {
    final ProfileCache owner;
    final List ids;

    ProfileFetchSubscriber(ProfileCache owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Long>> emitter) {
        List alreadyLoading = this.owner.takeLoadedIds(this.ids);
        synchronized (this.owner.loadingIds) {
            this.owner.loadingIds.addAll(this.ids);
        }

        if (!emitter.isDisposed()) {
            emitter.onNext(alreadyLoading);
            emitter.onComplete();
        }

    }
}
