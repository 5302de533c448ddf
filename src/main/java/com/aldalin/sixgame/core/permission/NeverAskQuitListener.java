package com.aldalin.sixgame.core.permission;

import android.content.DialogInterface;

/**
 * "Quit" on the never-ask-again dialog: closes it and reports "never ask again" (2) to the caller.
 */
final class NeverAskQuitListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    NeverAskQuitListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithResult(2);
    }
}
