/*
 * Fetches timely awards when subscribed. A GameTaskTimelyAwardListRequest goes out as a
 * "Game.Task.Timely.Award.List" packet, and the reply is parsed in list mode into TimelyAward
 * items. The list is then emitted once and completed, or an error is emitted.
 */
package com.aldalin.sixgame.task.presenter;

import app.util.PacketHelper;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.TimelyAward;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TimelyAwardListSource implements ObservableOnSubscribe<List<TimelyAward>> {
    TimelyAwardListSource(TaskPresenter presenter) {

    }
    @Override
    public void subscribe(ObservableEmitter<List<TimelyAward>> emitter) {
        MessageNano request = new NewProductTask.GameTaskTimelyAwardListRequest();
        PacketData requestData = PacketHelper.createPacketData("Game.Task.Timely.Award.List");
        byte[] buffer = new byte[request.getSerializedSize()];
        requestData = PacketHelper.sendPacket(request, buffer, 0, buffer.length, requestData, buffer, requestData, 10000);
        // TYPE_LIST pairs with the getDataList call below, whereas the single-object sources read
        // getData instead.
        GlobalPBParseResponse<TimelyAward> result = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST, requestData, TimelyAward.class, NewProductTask.GameTaskTimelyAwardListResponse.class);
        // The request has already been sent, so disposal only suppresses the emission.
        if (emitter.isDisposed()) {
            return;
        }
        if (result == null || !result.isSuccess() || result.getDataList() == null) {
            PacketHelper.emitError("getTimelyAwardList fail!", emitter);
            return;
        }
        emitter.onNext(result.getDataList());
        emitter.onComplete();
    }
}
