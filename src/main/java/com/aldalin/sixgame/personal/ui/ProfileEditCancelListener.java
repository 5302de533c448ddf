/*
 * Dialog button handler that only dismisses the dialog; the listener passed to its constructor is
 * not kept.
 */
package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ProfileEditCancelListener implements SimpleDialog.OnDialogButtonClickListener {
    ProfileEditCancelListener(com.aldalin.sixgame.personal.ui.SettingItemClickListener listener) {
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }

}
