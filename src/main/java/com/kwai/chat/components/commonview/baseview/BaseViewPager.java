/*
 * ViewPager subclass with two switches: one blocks touch paging by refusing to intercept or handle
 * touches, and one makes every programmatic page change jump without animation. Both start
 * enabled. Any Throwable from the pager's own touch handling is caught and reported as not
 * handled.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

    /**
     * When false, both touch methods return false before ViewPager sees the event.
     */
    private boolean swipeEnabled = true;
    private boolean smoothScrollEnabled = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmoothScrollEnabled(boolean smoothScrollEnabled) {
        this.smoothScrollEnabled = smoothScrollEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    /**
     * Returning false leaves the touch stream to child views when swiping is off or ViewPager's
     * handling throws.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled)
            return false;
        try {
            return super.onTouchEvent(ev);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * With smooth scroll off, the caller's flag is ignored; for example, setCurrentItem(3, true)
     * jumps straight to page 3.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (smoothScrollEnabled) {
            super.setCurrentItem(item, smoothScroll);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (smoothScrollEnabled) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, false);
        }
    }
}
