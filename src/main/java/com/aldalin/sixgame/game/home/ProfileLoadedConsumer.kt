/*
 * Passes the loaded profiles to handleProfiles and logs any exception it throws, so the exception
 * never reaches the stream, which has no error handler.
 */
package com.aldalin.sixgame.game.home

import android.util.LongSparseArray
import app.log.Logger
import com.aldalin.sixgame.core.profile.data.ProfileCore
import io.reactivex.functions.Consumer

class ProfileLoadedConsumer(private val presenter: GameMatchPresenter) : Consumer<LongSparseArray<ProfileCore>> {

    override fun accept(t: LongSparseArray<ProfileCore>) {
        try {
            presenter.handleProfiles(t)
        } catch (e: Exception) {
            Logger.logError(KEY_TAG, "kotlin e=" + e.message)
        }
    }

}
