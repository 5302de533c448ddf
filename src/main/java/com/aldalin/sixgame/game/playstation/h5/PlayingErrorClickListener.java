package com.aldalin.sixgame.game.playstation.h5;

import android.content.DialogInterface;

import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;

class PlayingErrorClickListener implements DialogInterface.OnClickListener
{
    private final H5GameX5WebViewActivity activity;

    PlayingErrorClickListener(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The quit flag is set before the click is counted and before the activity exits
        // after the error.
        activity.quitRequested = true;
        PlayStationClient.getInstance().reportStatisticsByKey("GAME_PLAYING_ERROR_CLICK");
        activity.exitAfterError();
    }
}
