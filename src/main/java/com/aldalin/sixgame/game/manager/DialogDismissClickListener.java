/*
 * Click listener for a platform DialogInterface that dismisses the dialog, whichever button index
 * is passed.
 */
package com.aldalin.sixgame.game.manager;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    DialogDismissClickListener(GameDownloadManager downloadManager) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
