/*
 * Posted runnable that asks the presenter for the game result once more. It does so only if no
 * result has arrived by the time it runs and a presenter exists, and it logs the retry as an
 * error.
 */
package com.aldalin.sixgame.game.fragment;

import app.log.Logger;

class DelayedResultRequest implements Runnable {
    final BaseGameResultFragment fragment;
    DelayedResultRequest(BaseGameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.resultReceived) {
            return;
        }
        if (fragment.presenter != null) {
            Logger.logError("BaseGameResultFragment", "getGameResult delay");
            fragment.presenter.getGameResult(fragment.gameId, fragment.roomId);
        }
    }
}
