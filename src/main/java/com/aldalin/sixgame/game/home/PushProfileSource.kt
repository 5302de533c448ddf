/*
 * Reads the cached profiles for all uids that the launch push lists and emits them once before
 * completing. A null result completes with no emission, so neither refreshData nor handleProfiles
 * runs. Nothing is emitted once the stream has been disposed.
 */
package com.aldalin.sixgame.game.home

import android.util.LongSparseArray
import com.aldalin.sixgame.profile.ProfileCache
import com.aldalin.sixgame.core.profile.data.ProfileCore
import com.aldalin.sixgame.game.data.GameLaunchPushData
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class PushProfileSource(private val pushData: GameLaunchPushData) : ObservableOnSubscribe<LongSparseArray<ProfileCore>> {
    override fun subscribe(emitter: ObservableEmitter<LongSparseArray<ProfileCore>>) {
        val otherInfos = ProfileCache.getInstance().getProfiles(pushData.getAllUidList())
        if (!emitter.isDisposed) {
            otherInfos?.let { emitter.onNext(it) }
            emitter.onComplete()
        }
    }
}
