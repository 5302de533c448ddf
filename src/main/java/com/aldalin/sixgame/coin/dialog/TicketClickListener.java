/*
 * Click handler for the ticket dialog's button: it logs action "2" through the dialog's
 * reportAction and then dismisses the dialog.
 */
package com.aldalin.sixgame.coin.dialog;

import android.view.View;

class TicketClickListener implements View.OnClickListener {
    final TicketReceivingDialog dialog;

    TicketClickListener(TicketReceivingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.reportAction("2");
        dialog.dismiss();
    }
}
