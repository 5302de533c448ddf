/*
 * Handles the arena dialog's confirm button: when a game session exists, it hides the navigation
 * bar and reports a quit with code 3 and the arena id, and the dialog is dismissed either way.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ConfirmArenaDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    final MyCocosActivity activity;

    ConfirmArenaDialogListener(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        if (activity.gameSession != null) {
            activity.gameSession.hideNavigationBar(activity);
            activity.gameSession.reportQuitGame(3, activity.startEvent.arenaId);
        }
        dialog.dismiss();
    }
}
