/*
 * Error handler for shareGameResultPage. It only logs a fixed message, so a failed share leaves
 * the page and view untouched.
 */
package com.aldalin.sixgame.game.home;

import io.reactivex.functions.Consumer;
import app.log.Logger;

class SharePageErrorConsumer implements Consumer<Throwable> {

    SharePageErrorConsumer(GameResultPresenter presenter) {

    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError("GameResultPresenter", "shareGameResultPage error");
    }
}
