package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldalin.sixgame.core.fresco.SixgameDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel. With more than one image the pager holds the images with a copy of the last in
 * front and a copy of the first behind, so it can loop; BannerAutoPlayTask moves it on every
 * delayTime ms while auto play is on, through pages 2 to realCount + 1 and back by page 1.
 */
public class BannerView extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    final ViewPager viewPager;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable autoPlayTask = new BannerAutoPlayTask(this);
    final BannerPagerAdapter adapter = new BannerPagerAdapter();
    boolean isAutoPlay;
    int currentItem;
    int realCount;
    int delayTime = 3000;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        adapter.onBannerClickListener = listener;
    }

    public void setImages(List<String> urls) {
        handler.removeCallbacks(autoPlayTask);
        realCount = urls == null ? 0 : urls.size();
        List<String> pages = new ArrayList<>();
        if (realCount > 1) {
            pages.add(urls.get(realCount - 1));
            pages.addAll(urls);
            pages.add(urls.get(0));
        } else if (realCount == 1) {
            pages.addAll(urls);
        }
        adapter.urls = pages;
        adapter.notifyDataSetChanged();
        currentItem = realCount > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        if (realCount > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    /** Auto play stops while the banner is off the window and starts again when it is shown again. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoPlayTask);
        if (realCount > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    class BannerPagerAdapter extends PagerAdapter {
        List<String> urls = new ArrayList<>();
        OnBannerClickListener onBannerClickListener;

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SixgameDraweeView image = new SixgameDraweeView(container.getContext());
            image.setImageUrl(urls.get(position));
            // BannerItemClickListener reports position - 1, so a loop copy hands on the position
            // of the page it copies: page 0 that of the last image, page realCount + 1 page 1.
            image.setOnClickListener(new BannerItemClickListener(this,
                    realCount > 1 ? (position + realCount - 1) % realCount + 1 : position));
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
