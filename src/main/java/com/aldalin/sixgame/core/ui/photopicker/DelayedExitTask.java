/*
 * Runnable that closes the held PhotoPickerActivity through finishActivity, then sets its exit
 * animation to bottom_out with no enter animation.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import com.aldalin.sixgame.R;

class DelayedExitTask implements Runnable {

    final PhotoPickerActivity activity;

    DelayedExitTask(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    public void run() {
        activity.finishActivity();
        activity.overridePendingTransition(0, R.anim.bottom_out);
    }
}
