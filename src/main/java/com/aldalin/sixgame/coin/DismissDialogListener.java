/*
 * Button listener whose only action is dismissing the dialog that was clicked.
 */
package com.aldalin.sixgame.coin;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class DismissDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    DismissDialogListener(CoinDetailActivity activity) {

    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }
}
