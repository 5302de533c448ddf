/*
 * Advances the banner's pager one page per tick and reschedules itself on the banner's handler.
 * The loop keeps running even while auto-play is off, so setting the flag again resumes scrolling
 * without reposting the task.
 */
package com.aldalin.sixgame.core.ui;

/**
 * 自动滚动任务
 */
class BannerAutoPlayTask implements Runnable {
    final BannerView banner;

    BannerAutoPlayTask(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // With auto-play off the task only re-posts itself after delayTime, so it keeps polling
        // the flag.
        if (banner.isAutoPlay) {
            // mCurrentItem 不能发生溢出，所以需要求余
            banner.currentItem = banner.currentItem % (banner.realCount + 1);
            banner.currentItem++;
            // Example with realCount 3: item 3 becomes 3 % 4 = 3, then 4, and scrolls with
            // animation; on the next tick 4 % 4 = 0 becomes 1, so the pager jumps to 1 without
            // animation and the task is posted again at once.
            if (banner.currentItem == 1) {
                banner.viewPager.setCurrentItem(banner.currentItem, false);
                banner.handler.post(banner.autoPlayTask);
            } else {
                banner.viewPager.setCurrentItem(banner.currentItem);
                banner.handler.postDelayed(banner.autoPlayTask, banner.delayTime);
            }
        } else {
            banner.handler.postDelayed(banner.autoPlayTask, banner.delayTime);
        }
    }
}
