/*
 * Callback contract for a pull-down header view: the host reports pull progress while dragging and
 * releasing, starts its animation, and passes a listener to onFinish.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float upFraction, float targetUpFraction);

    void onPullReleasing(float fraction, float upFraction, float targetUpFraction);

    void startAnim(float maxHeaderHeight, float headerHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
