/*
 * Finishes RedPacketActivity when its dialog is cancelled, so the screen never stays open without
 * its dialog.
 */
package com.aldalin.sixgame.coin;

import android.content.DialogInterface;

class RedPacketCancelListener implements DialogInterface.OnCancelListener {
    final RedPacketActivity activity;

    RedPacketCancelListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
