/*
 * Sends the timely award pick when subscribed and, on success, emits the requested awardId. The
 * reply is parsed only to check it. A KwaiLinkPackProcessException from ApiUtils.parsePacket is
 * turned into an error code and message, which leads to an emitted error.
 */
package com.aldalin.sixgame.task.presenter;

import app.util.PacketHelper;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TimelyAwardPickSource implements ObservableOnSubscribe<String> {
    final String awardId;

    TimelyAwardPickSource(TaskPresenter presenter, String awardId) {
        this.awardId = awardId;
    }
    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        NewProductTask.GameTaskTimelyAwardPickRequest request = new NewProductTask.GameTaskTimelyAwardPickRequest();
        request.timelyAwardId = awardId;
        PacketData requestData = PacketHelper.createPacketData("Game.Task.Timely.Award.Pick");
        byte[] buffer = new byte[request.getSerializedSize()];
        requestData = PacketHelper.sendPacket(request, buffer, 0, buffer.length, requestData, buffer, requestData, 10000);
        GlobalRawResponse<String> response = new GlobalRawResponse<String>();
        try {
            // The parsed response object is discarded; reaching the next line without an exception
            // is what counts as success.
            ApiUtils.parsePacket(requestData, NewProductTask.GameTaskTimelyAwardPickResponse.class);
            response.setData(awardId);
        } catch (KwaiLinkPackProcessException e) {
            response.setErrorCode(e.getErrorCode());
            response.setMsg(e.getMessage());
        }
        // As in the other sources, disposal after the request only drops the result.
        if (emitter.isDisposed()) {
            return;
        }
        if (!response.isSuccess() || response.getData() == null) {
            PacketHelper.emitError("pickTimelyAward fail!", emitter);
            return;
        }
        emitter.onNext(response.getData());
        emitter.onComplete();
    }
}
