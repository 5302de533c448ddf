/*
 * Defines the callbacks a host screen exposes to the match presenter: the activity for launching
 * games, lifecycle binding for Rx chains, page closing, peer profile delivery, match success and
 * cancel results.
 */
package com.aldalin.sixgame.game.bridge

import com.aldalin.sixgame.core.profile.data.ProfileCore
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.FragmentEvent
import android.app.Activity

interface IGameMatchBridge {
    val bridgeActivity: Activity

    fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T>

    fun closePage()

    fun getPeerProfile(core: ProfileCore)

    fun matchSuc()

    fun onCancelMatch(suc: Boolean)
}
