/*
 * Callback with a single, argument-free notification method, passed to IHeaderView.onFinish.
 */
package com.aldalin.sixgame.core.ui.photopicker;

public interface OnAnimEndListener {
    void onAnimEnd();
}
