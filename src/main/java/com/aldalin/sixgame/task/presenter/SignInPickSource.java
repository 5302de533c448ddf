/*
 * Sends the sign-in award pick when subscribed. A GameTaskSignInAwardPickRequest carrying the
 * award id, whether the ad was fully viewed and the view duration goes out as a
 * "Game.Task.SignIn.Award.Pick" packet. The raw reply supplies only the error code and message,
 * and on success the value emitted is the awardId this source was given. Once the request has
 * finished, the source clears the presenter's signInPicking flag so that pickSignInAward can start
 * another pick.
 */
package com.aldalin.sixgame.task.presenter;

import app.log.Logger;
import app.util.PacketHelper;
import app.util.StringBuilderHelper;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SignInPickSource implements ObservableOnSubscribe<String> {
    final TaskPresenter presenter;
    final String awardId;
    final boolean finishViewedAd;
    final int viewAdDuration;

    SignInPickSource(TaskPresenter presenter, String awardId, boolean finishViewedAd, int viewAdDuration) {
        this.presenter = presenter;
        this.awardId = awardId;
        this.finishViewedAd = finishViewedAd;
        this.viewAdDuration = viewAdDuration;
    }
    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        NewProductTask.GameTaskSignInAwardPickRequest request = new NewProductTask.GameTaskSignInAwardPickRequest();
        request.signInAwardId = awardId;
        request.finishViewedAd = finishViewedAd;
        request.viewAdDuration = viewAdDuration;
        PacketData requestData = PacketHelper.createPacketData("Game.Task.SignIn.Award.Pick");
        byte[] buffer = new byte[request.getSerializedSize()];
        requestData = PacketHelper.sendPacket(request, buffer, 0, buffer.length, requestData, buffer, requestData, 10000);
        GlobalRawResponse<NewProductTask.GameTaskSignInAwardPickResponse> response = GlobalRawResponse.processPacket(requestData, NewProductTask.GameTaskSignInAwardPickResponse.class, true);
        // Copies the code and message into a String response whose data is the awardId. Success is
        // therefore judged by the server's code, while the emitted value stays the requested id.
        GlobalRawResponse<String> apiResponseResult = new GlobalRawResponse<>();
        apiResponseResult.setData(awardId);
        apiResponseResult.setErrorCode(response.getErrorCode());
        apiResponseResult.setMsg(response.getMsg());
        if (!emitter.isDisposed()) {
            if (apiResponseResult.isSuccess() && apiResponseResult.getData() != null) {
                Logger.logDebug("TaskPresenter", "suc");
                emitter.onNext(apiResponseResult.getData());
                emitter.onComplete();
            } else {
                // Logs "fail", the error code, a space and the message before emitting the error.
                Logger.logDebug("TaskPresenter", StringBuilderHelper.newStringBuilder("fail").append(apiResponseResult.getErrorCode()).append(" ").append(apiResponseResult.getMsg()).toString());
                emitter.onError(new RuntimeException("pickDailySignInAward fail!"));
            }
        }
        // Allow the next sign-in pick once this request has finished.
        presenter.signInPicking = false;
    }
}
