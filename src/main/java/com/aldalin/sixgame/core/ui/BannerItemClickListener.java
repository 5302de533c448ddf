/*
 * Click handler for one banner page that reports the page's position to the adapter's banner click
 * listener, minus one when the adapter holds more than one page.
 */
package com.aldalin.sixgame.core.ui;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    final BannerView.BannerPagerAdapter adapter;

    final int position;

    BannerItemClickListener(BannerView.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onBannerClickListener != null) {
            int realPos = position;
            // With more than one page, adapter positions are shifted by one: for example, position
            // 3 is reported as 2. A single page is reported unchanged.
            if (adapter.getCount() > 1) {
                realPos = position - 1;
            }
            adapter.onBannerClickListener.onBannerClick(v, realPos);
        }
    }
}
