/*
 * On a failed cancel request, shows a generic network-error toast and, if the fragment view still
 * exists, turns its loading state off.
 */
package com.aldalin.sixgame.game.home

import app.context.AppContext
import app.toast.ToastUtils
import com.aldalin.sixgame.R
import io.reactivex.functions.Consumer

class CancelMatchErrorConsumer(private val presenter: GameMatchPresenter) : Consumer<Any> {
    override fun accept(value: Any) {

        ToastUtils.showShortText(AppContext.getContext().getString(R.string.network_error))
        if (presenter.hasView())
            presenter.view!!.get()!!.setLoading(false)
    }

}
