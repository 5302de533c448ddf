/*
 * Dialog button handler that closes the dialog, then reruns the storage-then-phone-state check for
 * the activity it holds.
 */
package com.aldalin.sixgame.core.permission;

import android.app.Activity;
import android.content.DialogInterface;

final class QuitOnClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    QuitOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionUtils.checkAndRequestPhoneState(activity);
    }
}
