/*
 * Runs the carousel list call each time an observer subscribes. It sends an empty request under
 * the "Game.Task.Carousel.List" command. The reply is parsed in TYPE_LIST mode into CarouselItem
 * objects. The whole list is emitted as one item and then completes, or an error is emitted
 * instead.
 */
package com.aldalin.sixgame.task.presenter;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.model.CarouselItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.PacketHelper;
import java.util.List;

class CarouselListSource implements ObservableOnSubscribe<List<CarouselItem>> {

    CarouselListSource(TaskPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<List<CarouselItem>> emitter) throws Exception {

        MessageNano request = new NewProductTask.GameTaskCarouselListRequest();

        PacketData packet = PacketHelper.newPacket("Game.Task.Carousel.List");
        byte[] data = new byte[request.getSerializedSize()];

        GlobalPBParseResponse<CarouselItem> apiResult = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                PacketHelper.sendRequest(request, data, 0, data.length, packet, data, packet, 10000),
                CarouselItem.class, NewProductTask.GameTaskCarouselListResponse.class);
        // A disposed observer receives nothing. A non-null but empty list still counts as success
        // and is emitted. Only a null result, a failed status or a null list turns into the
        // "getCarouselList fail!" error.
        if (!emitter.isDisposed()) {
            if (apiResult != null && apiResult.isSuccess() && apiResult.getDataList() != null) {
                emitter.onNext(apiResult.getDataList());
                emitter.onComplete();
            } else {
                PacketHelper.emitError("getCarouselList fail!", emitter);
            }
        }
    }

}
