/*
 * Sends the invite code through PersonalBiz.acceptInvite with a second argument of 1 and emits the
 * response's error code. It emits an error instead when there is no response, or when the response
 * failed with a code outside the presenter's accepted set.
 */
package com.aldalin.sixgame.personal.presenter;

import app.util.PacketHelper;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.personal.PersonalBiz;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SubmitInviteCodeSource implements ObservableOnSubscribe<Integer> {
    final InviteCodePresenter presenter;
    final String code;

    SubmitInviteCodeSource(InviteCodePresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        GlobalRawResponse response = PersonalBiz.acceptInvite(this.code, 1);
        if (response != null) {
            // For example, a failed response with code 70302 is emitted as 70302, while one with
            // 70310 becomes an error.
            if (!response.isSuccess() && !this.presenter.isInviteSuccessCode(response.getErrorCode())) {
                PacketHelper.emitError("submitInviteCode failed!", emitter);
            } else {
                emitter.onNext(response.getErrorCode());
                emitter.onComplete();
            }
        } else {
            PacketHelper.emitError("submitInviteCode failed!", emitter);
        }

    }
}
