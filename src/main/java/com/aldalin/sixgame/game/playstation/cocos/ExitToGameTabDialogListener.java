/*
 * Dismisses the dialog, opens the main screen on the game tab through a sixgame deep link, and
 * then finishes the game activity, so the dialog closes before its activity goes.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.ui.SimpleDialog;

class ExitToGameTabDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    final MyCocosActivity activity;

    ExitToGameTabDialogListener(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        // 跳转到游戏tab
        SixGameUtils.launchMainWithUri(activity, "sixgame://gototab?launchpage=gametab");
        activity.finish();
    }
}
