/*
 * Button listener for a SimpleDialog whose whole action, on any click, is to dismiss the dialog
 * that was clicked.
 */
package com.aldalin.sixgame.game.adapter;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class DialogDismissListener implements SimpleDialog.OnDialogButtonClickListener {
    DialogDismissListener(GameArenaSessionAdapter adapter) {
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }
}
