/*
 * Dismisses the SimpleDialog whose button was pressed; the InvitationActivity passed in is ignored
 * and never stored.
 */
package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class InvitationDialogDismissListener implements SimpleDialog.OnDialogButtonClickListener {
    InvitationDialogDismissListener(InvitationActivity activity){

    }
    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }
}
