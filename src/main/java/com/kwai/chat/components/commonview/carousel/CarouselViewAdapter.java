/*
 * PagerAdapter that maps a very large virtual page range onto a list of views by taking the
 * position modulo the list size, so paging appears endless. destroyItem never removes a page, and
 * instantiateItem detaches a view from any earlier parent before adding it to the container.
 */
package com.kwai.chat.components.commonview.carousel;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

/**
 * 轮播控件的默认 ViewPager Adapter
 */
public class CarouselViewAdapter extends PagerAdapter {
    /**
     * Sets the page count reported by getCount; subclasses assign it.
     */
    protected int itemCount;

    private List<View> views;

    @Override
    public int getCount() {
        // No items reports no pages; any count other than 0 or 1 reports Integer.MAX_VALUE pages,
        // so paging wraps around indefinitely.
        return itemCount == 0 ? 0 : (itemCount != 1 ? Integer.MAX_VALUE : 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The check maps a negative remainder back into range; for example, -1 % 5 is -1 and
        // becomes 4, while position 12 with 5 views gives 2.
        int realPosition = position % views.size();
        if (realPosition < 0) {
            realPosition += views.size();
        }

        View view = views.get(realPosition);
        ViewParent parent = view.getParent();
        // One view object backs many virtual positions and can have only one parent, so it leaves
        // its old container before it is added.
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key.
        return view == object;
    }
}
