/*
 * Runs the money tree award call each time an observer subscribes. It sends an empty request under
 * the "Activity.MoneyTree.Award.Get" command and parses the reply as a single MoneyTreeAward. The
 * subscription ends with that value and completion, or with an error.
 */
package com.aldalin.sixgame.task.presenter;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.activity.nano.SixGameActivity;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.MoneyTreeAward;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;

class MoneyTreeAwardSource implements ObservableOnSubscribe<MoneyTreeAward> {

    MoneyTreeAwardSource(TaskPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<MoneyTreeAward> emitter) throws Exception {

        MessageNano request = new SixGameActivity.GetMoneyTreeAwardRequest();

        PacketData packet = PacketHelper.newPacket("Activity.MoneyTree.Award.Get");
        byte[] data = new byte[request.getSerializedSize()];

        GlobalPBParseResponse<MoneyTreeAward> apiResult = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, data, 0, data.length, packet, data, packet, 10000),
                MoneyTreeAward.class, SixGameActivity.GetMoneyTreeAwardResponse.class);
        // A disposed observer receives nothing. Success requires a non-null result, a success flag
        // and non-null data. Any other case emits the "getMoneyTreeAward fail!" error.
        if (!emitter.isDisposed()) {
            if (apiResult != null && apiResult.isSuccess() && apiResult.getData() != null) {
                emitter.onNext(apiResult.getData());
                emitter.onComplete();
            } else {
                PacketHelper.emitError("getMoneyTreeAward fail!", emitter);
            }
        }
    }

}
