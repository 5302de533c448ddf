/*
 * Exit-confirm handler that dismisses the dialog first and then finishes the profile edit
 * activity.
 */
package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ProfileEditExitListener implements SimpleDialog.OnDialogButtonClickListener {

    final ProfileEditActivity activity;

    ProfileEditExitListener(final ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

}
