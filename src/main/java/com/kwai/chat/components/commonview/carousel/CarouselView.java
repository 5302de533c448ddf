/*
 * RelativeLayout that inflates a ViewPager and a BannerIndicateView from its layout and routes the
 * pager's page changes through a PageChangeDispatcher. Its protected fields hold the state that
 * AutoScrollHandler and PageChangeDispatcher read: the auto-play switch and interval, the
 * user-dragging flag, the real item count and an optional outside listener.
 */
package com.kwai.chat.components.commonview.carousel;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aldalin.sixgame.R;

public class CarouselView extends RelativeLayout {
    protected ViewPager viewPager;
    protected BannerIndicateView pageIndicator;
    protected ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Created in a field initializer, so it exists before the constructor body runs.
     */
    protected Handler autoPlayHandler = new AutoScrollHandler(this);
    protected boolean autoPlayEnabled = true;
    /**
     * Delay in milliseconds between auto-play steps, passed to sendEmptyMessageDelayed.
     */
    protected long autoPlayInterval = 5000;
    protected boolean userDragging = false;
    protected int itemCount;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.carousel_view, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (BannerIndicateView) findViewById(R.id.page_indicator);
        // Set after the views are found, because the dispatcher updates pageIndicator on every
        // selection.
        viewPager.setOnPageChangeListener(new PageChangeDispatcher(this));
    }
}
