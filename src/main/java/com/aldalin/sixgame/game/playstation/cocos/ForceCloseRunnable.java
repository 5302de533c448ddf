/*
 * Forces a close by logging and then handing the activity a will-close event built from the start
 * event's room id, so startEvent and its params must be set.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import app.log.Logger;
import com.aldalin.sixgame.game.playstation.event.PSGameWillClosedEvent;

class ForceCloseRunnable implements Runnable {

    final MyCocosActivity activity;

    ForceCloseRunnable(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logVerbose("MyCocosActivity", "forceCloseRunnable run");
        activity.onEvent(new PSGameWillClosedEvent(activity.startEvent.params.roomId));
    }
}
