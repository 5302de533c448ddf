/*
 * Copies each animated value of the bet-counting animator into the match fragment's own bet label,
 * so the shown number counts up frame by frame.
 */
package com.aldalin.sixgame.game.fragment

import android.animation.ValueAnimator

internal class CounterUpdateListener(owner: MatchEndListener) : ValueAnimator.AnimatorUpdateListener {
    private val owner: MatchEndListener?

    init {
        this.owner = owner
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (owner!!.fragment.myBet != null) {
            owner!!.fragment.myBet.setText(animation.getAnimatedValue().toString())
        }
    }
}
