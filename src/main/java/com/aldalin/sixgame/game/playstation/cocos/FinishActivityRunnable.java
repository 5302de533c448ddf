/*
 * Finishes the held activity when run, so that the close can be posted to a handler.
 */
package com.aldalin.sixgame.game.playstation.cocos;

class FinishActivityRunnable implements Runnable {
    final MyCocosActivity activity;

    FinishActivityRunnable(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
