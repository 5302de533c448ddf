/*
 * Closes the dialog on any button press. The manager passed in is neither kept nor used.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(AppDownloadManager manager) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
