/*
 * Runnable that does nothing but call finish() on the given H5 game activity when it runs.
 */
package com.aldalin.sixgame.game.playstation.h5;

class FinishRunnable implements Runnable
{
    private final H5GameX5WebViewActivity activity;

    FinishRunnable(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
