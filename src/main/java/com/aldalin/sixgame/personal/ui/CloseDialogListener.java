/*
 * Dialog button handler that does only one thing: it closes the dialog whose button was pressed.
 */
package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class CloseDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    CloseDialogListener(MyFragment fragment) {
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }

}
