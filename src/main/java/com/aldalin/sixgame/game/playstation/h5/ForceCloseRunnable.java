/*
 * Runnable that forces the game to close. It logs, then hands the activity a PSGameWillClosedEvent
 * for the current room id, so the activity's own will-close event handling runs.
 */
package com.aldalin.sixgame.game.playstation.h5;

import app.log.Logger;

import com.aldalin.sixgame.game.playstation.event.PSGameWillClosedEvent;

class ForceCloseRunnable implements Runnable
{
    private final H5GameX5WebViewActivity activity;

    ForceCloseRunnable(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Logger.logVerbose("H5GameX5WebViewActivity", "forceCloseRunnable run");
        activity.onEvent(new PSGameWillClosedEvent(activity.startEvent.params.roomId));
    }
}
