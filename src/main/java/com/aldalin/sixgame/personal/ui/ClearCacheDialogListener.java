/*
 * Confirm handler of the clear-cache dialog. It posts Fresco's disk-cache clearing as a short
 * background task and dismisses the dialog at once, without waiting for the clearing to finish.
 */
package com.aldalin.sixgame.personal.ui;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.aldalin.sixgame.core.ui.SimpleDialog;

import app.task.AsyncTaskManager;

class ClearCacheDialogListener implements SimpleDialog.OnDialogButtonClickListener {
    ClearCacheDialogListener(com.aldalin.sixgame.personal.ui.SettingItemClickListener listener) {
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        AsyncTaskManager.postShortTask(() -> Fresco.getImagePipeline().clearDiskCaches());
        dialog.dismiss();
    }

}
