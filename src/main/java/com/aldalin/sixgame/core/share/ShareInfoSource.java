/*
 * Performs the blocking share-info request for one subscription. It builds the request from type,
 * id and platform, sends it synchronously under the "Share.Info" command, and parses the reply
 * into ShareInfoData. It runs on whatever scheduler the presenter subscribes it on, and emits
 * either one value followed by completion, or an error.
 */
package com.aldalin.sixgame.core.share;

import android.support.annotation.NonNull;

import com.kuaishou.newproduct.six.game.share.nano.SixGameShare;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.share.data.ShareInfoData;

import app.util.PacketHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ShareInfoSource implements ObservableOnSubscribe<ShareInfoData> {

    final int type;

    final String id;

    final int platform;

    ShareInfoSource(ShareDialogPresenter presenter, int type, String id, int platform) {
        this.type = type;
        this.id = id;
        this.platform = platform;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ShareInfoData> emitter) {
        SixGameShare.ShareInfoRequest request = new SixGameShare.ShareInfoRequest();
        request.type = type;
        request.id = id;
        // a platform of 0 leaves the request field unset
        if (platform != 0) {
            request.platform = platform;
        }
        PacketData packetData = PacketHelper.newPacket("Share.Info");
        byte[] bytes = new byte[request.getSerializedSize()];
        GlobalPBParseResponse apiResult = GlobalPBParseResponse.processPacket(1,
                PacketHelper.sendSync(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10000),
                ShareInfoData.class, SixGameShare.ShareInfoResponse.class);
        // Nothing is emitted once the subscriber has disposed, though the request has already been
        // sent by then.
        if (!emitter.isDisposed()) {
            // A result counts only when parsing succeeded and produced data; any other outcome
            // goes to PacketHelper.emitError.
            if (apiResult != null && apiResult.isSuccess() && apiResult.getData() != null) {
                emitter.onNext((ShareInfoData) apiResult.getData());
                emitter.onComplete();
            } else {
                PacketHelper.emitError("getShareInfo error!", emitter);
            }
        }
    }
}
