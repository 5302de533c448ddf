/*
 * Button listener for a SimpleDialog that first dismisses the clicked dialog and then asks the
 * held GameArenaSessionAdapter to open the game tab.
 */
package com.aldalin.sixgame.game.adapter;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class SessionCloseDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    final GameArenaSessionAdapter session;

    SessionCloseDialogListener(GameArenaSessionAdapter adapter) {
        this.session = adapter;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        this.session.openGameTab();
    }
}
