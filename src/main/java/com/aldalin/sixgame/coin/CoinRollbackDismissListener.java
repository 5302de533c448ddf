/*
 * Button listener for CoinRollbackActivity's dialog that closes the dialog and then finishes the
 * activity.
 */
package com.aldalin.sixgame.coin;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class CoinRollbackDismissListener implements SimpleDialog.OnDialogButtonClickListener {
    final CoinRollbackActivity activity;

    CoinRollbackDismissListener(CoinRollbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
