/*
 * A side step before the profiles are shown: it asks the view, if it is still alive, to refresh
 * its data.
 */
package com.aldalin.sixgame.game.home

import io.reactivex.functions.Consumer

class ProfileReadyConsumer(private val presenter: GameMatchPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.view?.get()?.refreshData()
    }
}
