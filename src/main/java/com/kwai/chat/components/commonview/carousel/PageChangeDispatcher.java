/*
 * Listener installed on the carousel's pager that records whether the user is dragging, forwards
 * every callback to the carousel's optional listener, and converts a selected virtual position to
 * a real item index for that listener and the dot indicator.
 */
package com.kwai.chat.components.commonview.carousel;

import android.support.v4.view.ViewPager;

class PageChangeDispatcher implements ViewPager.OnPageChangeListener {

    final CarouselView carouselView;

    PageChangeDispatcher(CarouselView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the dragging state sets the flag; settling and idle clear it, so auto-play moves
        // forward again once the finger lifts.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            carouselView.userDragging = true;
        } else {
            carouselView.userDragging = false;
        }

        if (carouselView.pageChangeListener != null) {
            carouselView.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the raw virtual position, unlike onPageSelected.
        if (carouselView.pageChangeListener != null) {
            carouselView.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // For example, itemCount 4 and position 10 give 2, and zero items give 0 so there is no
        // division by zero.
        int realCurrent = carouselView.itemCount != 0 ? position % carouselView.itemCount : 0;
        if (carouselView.pageChangeListener != null) {
            carouselView.pageChangeListener.onPageSelected(realCurrent);
        }

        // The indicator is updated even when no outside listener is set.
        carouselView.pageIndicator.setCurrentIndex(realCurrent);
    }
}
