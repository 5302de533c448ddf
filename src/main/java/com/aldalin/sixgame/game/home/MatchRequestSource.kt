/*
 * Builds a Game.Match request from the presenter's game id, arena id, optional ad, clientSeq and
 * arena type, sends it over the long link and emits the parsed response. The presenter's fields
 * are read once when the stream is subscribed, so later changes do not affect a request already
 * sent. Unlike the cancel source, it never signals an error: a missing id or a null response
 * simply completes.
 */
package com.aldalin.sixgame.game.home

import android.text.TextUtils
import app.log.Logger
import com.google.protobuf.nano.MessageNano
import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch
import com.kwai.chat.components.utils.StringUtils
import com.kwai.chat.kwailink.data.PacketData
import com.aldalin.sixgame.core.data.GlobalRawResponse
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class MatchRequestSource(presenter: GameMatchPresenter) : ObservableOnSubscribe<GlobalRawResponse<Any?>> {

    private val presenter: GameMatchPresenter = presenter

    override fun subscribe(emitter: ObservableEmitter<GlobalRawResponse<Any?>>) {
        var response: GlobalRawResponse<Any?>? = null
        val id = presenter.gameInfo?.gameId
        val arenaId = presenter.arenaId
        val viewAdInfo = presenter.viewAd
        val clientSeq = presenter.clientSeq
        val arenaType = presenter.arenaType

        if (TextUtils.isEmpty(id))
            Logger.logError("GameBizgameMatch id is null")
        else {

            // The arena type is sent as arenaEntrance, a null arena id becomes empty, and the ad
            // is converted with toPb only when present.
            val request = SixGameMatch.GameMatchRequest().apply {
                gameId = id
                this.arenaId = StringUtils.nullToEmpty(arenaId)
                viewAdInfo?.let { viewAd = it.toPb() }
                this.clientSeq = clientSeq
                arenaEntrance = arenaType
            }

            val packet = PacketData().apply { command = "Game.Match" }
            packet.setData(MessageNano.toByteArray(request))
            // Blocks the subscribing thread for up to 10000 ms, then parses the reply as a
            // GameMatchResponse; the cast to Any? fits the emitter's type.
            val packetData = KwaiLinkClientManager.getInstance().sendPacket(packet, 10000)
            response = GlobalRawResponse.processPacket(packetData, SixGameMatch.GameMatchResponse::class.java) as GlobalRawResponse<Any?>
        }

        // An empty id or a null response completes without onNext, so MatchResponseConsumer does
        // not run and no toast is shown.
        if (!emitter.isDisposed) {
            response?.let { emitter.onNext(response!!) }
            emitter.onComplete()
        }
    }

}
