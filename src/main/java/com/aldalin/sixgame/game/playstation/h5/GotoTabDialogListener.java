/*
 * Handles a dialog button that leaves the game for the main screen. It dismisses the dialog,
 * launches the main activity with a deep link that selects the game tab, then finishes the game
 * activity.
 */
package com.aldalin.sixgame.game.playstation.h5;

import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.ui.SimpleDialog;

class GotoTabDialogListener implements SimpleDialog.OnDialogButtonClickListener
{
    private final H5GameX5WebViewActivity activity;

    GotoTabDialogListener(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog)
    {
        dialog.dismiss();
        SixGameUtils.launchMainWithUri(activity, "sixgame://gototab?launchpage=gametab");
        this.activity.finish();
    }
}
