/*
 * Adapter variant that creates page views through createView, fills them through bindView with the
 * data item at the position modulo the data size, and reuses views that destroyItem removed.
 * setData replaces the list and the base class's itemCount.
 */
package com.kwai.chat.components.commonview.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedList;
import java.util.List;

/**
 * 轮播控件的 ViewPager Adapter（view reuse）
 */
abstract public class CustomCarouselViewAdapter extends CarouselViewAdapter {
    /**
     * Views removed by destroyItem, handed out first in, first out by instantiateItem.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();
    private List data;

    /**
     * The base class reports its page count from itemCount, so it follows the data size.
     */
    public void setData(List data) {
        this.data = data;
        // data must not be null, since size() is called on it; an empty list gives zero pages.
        itemCount = data.size();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (recycledViews.isEmpty()) {
            view = createView();
        } else {
            // A reused view still shows its old item until bindView below overwrites it.
            view = recycledViews.removeFirst();
        }

        // For example, 3 items and position 7 give item 1.
        int realPosition = position % data.size();
        if (realPosition < 0) {
            realPosition += data.size();
        }
        bindView(view, data.get(realPosition));

        // Detached first because a view can have only one parent at a time.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);

        return view;
    }

    /**
     * Called only when no recycled view is available.
     */
    abstract public View createView();
    /**
     * Must set every part of the view from data, because views are reused across items.
     */
    abstract public void bindView(View view, Object data);
}
