/*
 * Background source that sends the edited profile through
 * ProfileHttpManager.updateAndRefreshProfile, together with the presenter's avatar path and bind
 * types read at subscription time, and emits whether anything changed.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.personal.upload.ProfileHttpManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class ProfileCheckSource implements ObservableOnSubscribe<Boolean> {

    final ProfileEditPresenter presenter;

    final BasicProfile profile;

    ProfileCheckSource(ProfileEditPresenter presenter, BasicProfile profile) {
        this.presenter = presenter;
        this.profile = profile;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> e) {
        boolean hasChanges = ProfileHttpManager.getInstance().updateAndRefreshProfile(presenter.avatarPath, profile, presenter.bindTypes);
        // Skips emitting when the subscriber was disposed during the update call.
        if (!e.isDisposed()) {
            e.onNext(hasChanges);
            e.onComplete();
        }
    }
}
