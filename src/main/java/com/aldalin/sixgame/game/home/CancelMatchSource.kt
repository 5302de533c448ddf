/*
 * Sends a Game.CancelMatch request for the presenter's game id and clientSeq over the long link
 * and emits the parsed response once. It runs on the scheduler that cancelMatch subscribes on and
 * blocks for up to 10000 ms in sendPacket. When it finishes, it clears the presenter's cancelled
 * flag so that a later cancel can be sent.
 */
package com.aldalin.sixgame.game.home

import android.text.TextUtils
import app.log.Logger
import com.google.protobuf.nano.MessageNano
import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch
import com.kwai.chat.kwailink.data.PacketData
import com.aldalin.sixgame.core.data.GlobalRawResponse
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CancelMatchSource(presenter: GameMatchPresenter) : ObservableOnSubscribe<GlobalRawResponse<Any?>> {

    private val presenter: GameMatchPresenter = presenter

    override fun subscribe(emitter: ObservableEmitter<GlobalRawResponse<Any?>>) {
        var response: GlobalRawResponse<Any?>? = null
        val gameID = presenter.gameInfo?.gameId
        val clientSeq = presenter.clientSeq

        // With no game id nothing is sent and response stays null, which leads to onError below.
        if (TextUtils.isEmpty(gameID))
            Logger.logError("GameBizcancelGameMatch id is null")
        else {
            val request = SixGameMatch.GameMatchCancelRequest().apply {
                gameId = gameID
                this.clientSeq = clientSeq
            }

            val packet = PacketData().apply { command = "Game.CancelMatch" }
            packet.setData(MessageNano.toByteArray(request))
            val packetData = KwaiLinkClientManager.getInstance().sendPacket(packet, 10000)
            response = GlobalRawResponse.processPacket(packetData, SixGameMatch.GameMatchCancelResponse::class.java) as GlobalRawResponse<Any?>
        }

        // Cleared on every path, the empty-id path included, so cancelMatch's guard blocks repeats
        // only while a request is in flight.
        presenter.cancelled = false

        // Once the stream is disposed, for example when the view is destroyed, neither the success
        // nor the error consumer runs.
        if (!emitter.isDisposed) {
            if (null != response) {
                emitter.onNext(response)
                emitter.onComplete()
            } else
                emitter.onError(Throwable("cancelGameMatch error"))
        }
    }

}
