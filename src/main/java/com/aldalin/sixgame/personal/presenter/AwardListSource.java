/*
 * Performs one page request for AwardListPresenter on whatever thread it is subscribed on. It
 * sends the presenter's current offset as a Game.Coin.Friend.Award.List packet with a 10000
 * timeout and parses the reply into FriendAwardList. It then emits the page or an error.
 */
package com.aldalin.sixgame.personal.presenter;

import app.util.PacketHelper;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.personal.model.FriendAwardList;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AwardListSource implements ObservableOnSubscribe<FriendAwardList> {
    final AwardListPresenter presenter;

    AwardListSource(AwardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<FriendAwardList> emitter) {
        // Read once, so the request uses the offset as it was when the page was asked for.
        String offset = this.presenter.offset;
        NewProductCoin.GameCoinFriendAwardListRequest request = new NewProductCoin.GameCoinFriendAwardListRequest();
        request.offset = offset;
        PacketData packetData = PacketHelper.newPacketData("Game.Coin.Friend.Award.List");
        byte[] body = new byte[request.getSerializedSize()];
        GlobalPBParseResponse response = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                PacketHelper.sendRequest(request, body, 0, body.length, packetData, body, packetData, 10000),
                FriendAwardList.class, NewProductCoin.GameCoinFriendAwardListResponse.class);

        // If the subscriber has already gone, nothing is emitted and the offset stays unchanged,
        // so the same page is requested on the next load.
        if (!emitter.isDisposed()) {
            if (response != null && response.isSuccess() && response.getData() != null) {
                // The cursor advances before the page is emitted, so hasMore already reflects this
                // page when the consumer runs.
                this.presenter.offset = ((FriendAwardList)response.getData()).nextOffset;
                ((Emitter) emitter).onNext(response.getData());
                emitter.onComplete();
            } else {
                PacketHelper.emitError("requestFriendAwardList failed!", emitter);
            }
        }

        // This line runs after success, failure and disposal alike, which allows the next
        // loadAwardList call to proceed.
        this.presenter.requesting = false;
    }
}
