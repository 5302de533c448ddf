/*
 * Runs when the launch delay timer fires. It builds StartGameParams from the push (game, room,
 * uids) and from the presenter's gameInfo (version, cache directory, match type). It then posts a
 * PSGameStartEvent that carries the host activity, the screen orientation and the arena id, and
 * finally arms the presenter's 2000 ms timeout.
 */
package com.aldalin.sixgame.game.home

import app.eventbus.EventBusHelper
import com.aldalin.sixgame.appinfo.VersionInfo
import com.aldalin.sixgame.game.cache.GameCacheHelper
import com.aldalin.sixgame.game.data.GameLaunchPushData
import com.aldalin.sixgame.game.playstation.data.StartGameParams
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent
import io.reactivex.functions.Consumer

class StartGameConsumer(private val presenter: GameMatchPresenter, private val pushData: GameLaunchPushData) : Consumer<Any> {
    override fun accept(t: Any) {
        // Uses the view and gameInfo without null checks; the timer that calls this is bound to
        // DESTROY_VIEW.
        val activity = presenter.view!!.get()!!.hostActivity
        val params = StartGameParams(
                pushData.getGameId(),
                pushData.getRoomId(),
                presenter.gameInfo!!.gameVersion,
                GameCacheHelper.gameDirPath(presenter.gameInfo!!),
                pushData.allStrUids, 0, false,
                VersionInfo.getInstance().getVersionCode(),
                0, presenter.gameInfo!!.matchType)

        EventBusHelper.post2(PSGameStartEvent(
                activity,
                params,
                true,
                presenter.gameInfo!!.isHorizontalScreen,
                pushData.getArenaId()))

        // The timeout starts only after the start event has been posted.
        presenter.startTimeout()
    }
}
