/*
 * Handles the dialog button that confirms quitting the H5 game. It tells the activity the quit is
 * confirmed and closes the dialog, then reports the quit with code 2 and the arena id, but only
 * when a game delegate is set.
 */
package com.aldalin.sixgame.game.playstation.h5;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ContinueDialogListener implements SimpleDialog.OnDialogButtonClickListener
{

    private final H5GameX5WebViewActivity activity;

    ContinueDialogListener(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog)
    {
        this.activity.onQuitConfirmed();

        dialog.dismiss();
        if (this.activity.gameDelegate != null)
        {
            this.activity.gameDelegate.reportQuitGame(2, activity.startEvent.arenaId);
        }
    }
}
