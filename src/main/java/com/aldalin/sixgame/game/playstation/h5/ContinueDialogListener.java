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
        // The continue command is sent before the dialog is dismissed; action 2 is reported only
        // when a game callback exists.
        this.activity.sendContinueGameCommand();

        dialog.dismiss();
        if (this.activity.gameCallback != null)
        {
            this.activity.gameCallback.reportGameAction(2, activity.gameData.arenaId);
        }
    }
}
