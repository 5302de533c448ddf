package com.aldalin.sixgame.game.playstation.cocos;

import com.aldalin.sixgame.core.ui.SimpleDialog;

/**
 * Cancel button of the arena dialog: start the game, then report.
 */
class CancelArenaDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    final MyCocosActivity activity;

    CancelArenaDialogListener(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        // The quit runs before dismissing, and runs even when there is no session.
        MyCocosActivity.confirmQuit(activity);
        dialog.dismiss();
        if (activity.gameSession != null) {
            activity.gameSession.reportQuitGame(2, activity.startEvent.arenaId);
        }
    }
}
