/*
 * Acts on the match response only when it failed: it shows the server message as a toast and hides
 * the loading UI if the view still exists. A successful response leaves the session to the
 * countdown and the launch push.
 */
package com.aldalin.sixgame.game.home

import app.toast.ToastUtils
import com.aldalin.sixgame.core.data.GlobalRawResponse
import io.reactivex.functions.Consumer

class MatchResponseConsumer(private val presenter: GameMatchPresenter) : Consumer<Any> {
    override fun accept(value: Any) {
        val response = value as GlobalRawResponse<*>
        if (!response.isSuccess) {
            ToastUtils.showShortText(response.msg)
            if (presenter.hasView()) {
                presenter.view?.get()?.hideLoading()
            }
        }
    }
}
