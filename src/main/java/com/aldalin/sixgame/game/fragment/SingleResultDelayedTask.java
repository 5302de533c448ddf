/*
 * Runnable that, when the posted task fires, starts the single-player result fragment's share
 * prompt animation.
 */
package com.aldalin.sixgame.game.fragment;

class SingleResultDelayedTask implements Runnable {
    final GameResultSingleFragment fragment;

    SingleResultDelayedTask(GameResultSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GameResultSingleFragment.showSharePromptAnimation(fragment);
    }
}
