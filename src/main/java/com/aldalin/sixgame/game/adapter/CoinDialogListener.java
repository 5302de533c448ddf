/*
 * Button handler for the coin-shortage dialog: it dismisses the dialog, then has the session
 * adapter close the current screen and open the game tab.
 */
package com.aldalin.sixgame.game.adapter;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class CoinDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    final GameArenaSessionAdapter adapter;

    CoinDialogListener(GameArenaSessionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        adapter.openGameTab();
    }
}
