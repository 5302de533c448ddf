/*
 * Handles the cancel response on the main thread: the view's loading state is set to the
 * response's success flag, and a failed response shows the server message as a toast.
 */
package com.aldalin.sixgame.game.home

import app.toast.ToastUtils
import com.aldalin.sixgame.core.data.GlobalRawResponse
import io.reactivex.functions.Consumer

class CancelMatchSuccessConsumer(private val presenter: GameMatchPresenter) : Consumer<Any> {
    override fun accept(value: Any) {
        val response = value as GlobalRawResponse<*>
        if (presenter.hasView())
            presenter.view!!.get()!!.setLoading(response.isSuccess)
        if (!response.isSuccess)
            ToastUtils.showShortText(response.msg)
    }
}
