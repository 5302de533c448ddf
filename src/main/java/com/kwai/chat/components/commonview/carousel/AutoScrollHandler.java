/*
 * Handler that drives carousel auto-play. On message 1, if auto-play is on, it moves the pager
 * forward one page with animation unless the user is dragging, then posts message 1 again after
 * the interval. It uses the Looper of the thread that constructs it.
 */
package com.kwai.chat.components.commonview.carousel;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    final CarouselView carouselView;

    AutoScrollHandler(CarouselView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (carouselView.autoPlayEnabled) {
                if (!carouselView.userDragging) {
                    int currentItem = carouselView.viewPager.getCurrentItem();
                    carouselView.viewPager.setCurrentItem(currentItem + 1, true);
                }
                // The repost happens even while dragging, so the loop keeps running; turning
                // autoPlayEnabled off ends it at the next message.
                carouselView.autoPlayHandler.sendEmptyMessageDelayed(1, carouselView.autoPlayInterval);
            }
        }
    }
}
