/*
 * Click handler for a dialog's negative button set from a string resource. It passes the owning
 * dialog to the button listener, does nothing when the listener is null, and does not dismiss the
 * dialog itself.
 */
package com.aldalin.sixgame.core.ui;

import android.view.View;

class NegativeResIdClickListener implements View.OnClickListener {
    final SimpleDialog dialog;

    final SimpleDialog.OnDialogButtonClickListener listener;

    NegativeResIdClickListener(SimpleDialog dialog, SimpleDialog.OnDialogButtonClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onButtonClick(dialog);
        }
    }
}
