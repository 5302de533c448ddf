/*
 * Runs when the two bet labels finish sliding together: it hides the peer's bet and pulses the
 * player's bet while its number counts up.
 */
package com.aldalin.sixgame.game.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class MatchEndListener internal constructor(internal val fragment: GameMatchFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.peerBet != null) {
            fragment.peerBet.setVisibility(View.GONE)
        }
        if (fragment.myBet != null) {
            val animSet = AnimatorSet()
            val betScaleX = ObjectAnimator.ofFloat(fragment.myBet, "scaleX", 1f, 1.3f, 1f)
            val betScaleY = ObjectAnimator.ofFloat(fragment.myBet, "scaleY", 1f, 1.3f, 1f)
            val updateListener = CounterUpdateListener(this)
            // Counts from the bet to twice the bet; a bet of 50 runs 50 to 100 over 300 ms while
            // the label grows to 1.3 times its size and back.
            val betGrowIn = ValueAnimator.ofInt(fragment.arenaBet, fragment.arenaBet + fragment.arenaBet)
            betGrowIn.addUpdateListener(updateListener)
            animSet.duration = 300
            animSet.playTogether(
                    betScaleX,
                    betScaleY,
                    betGrowIn
            )
            animSet.start()
        }
    }
}
