/*
 * Handles the dialog button for leaving the game. With a game delegate present, it hides the
 * navigation bar and reports a quit with code 3 and the arena id; it dismisses the dialog in every
 * case.
 */
package com.aldalin.sixgame.game.playstation.h5;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ExitDialogListener implements SimpleDialog.OnDialogButtonClickListener
{

    private final H5GameX5WebViewActivity activity;

    ExitDialogListener(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog)
    {
        if (activity.gameDelegate != null)
        {
            activity.gameDelegate.hideNavigationBar(activity);
            activity.gameDelegate.reportQuitGame(3, activity.startEvent.arenaId);
        }
        dialog.dismiss();
    }
}
