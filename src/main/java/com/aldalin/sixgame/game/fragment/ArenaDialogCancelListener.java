/*
 * Button of the low-coin dialog that closes the arena result page, reaching the fragment through
 * the coin-check listener that built the dialog.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ArenaDialogCancelListener implements SimpleDialog.OnDialogButtonClickListener {
    final ArenaCoinCheckClickListener owner;
    ArenaDialogCancelListener(ArenaCoinCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        owner.fragment.closePage();
    }
}
