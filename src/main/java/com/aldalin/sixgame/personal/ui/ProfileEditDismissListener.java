/*
 * Dialog button handler that only dismisses the dialog; the activity passed to its constructor is
 * not kept.
 */
package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ProfileEditDismissListener implements SimpleDialog.OnDialogButtonClickListener {
    ProfileEditDismissListener(ProfileEditActivity activity) {
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }

}
