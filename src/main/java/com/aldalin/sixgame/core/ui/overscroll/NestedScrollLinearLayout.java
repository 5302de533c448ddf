/*
 * A LinearLayout that acts as a nested scrolling child so that drags on it move the nearest
 * ancestor OverScrollViewLayout. On attach it finds that ancestor; interception claims a drag once
 * it passes the touch slop in a direction the ancestor can still scroll. onTouchEvent then reports
 * each move as a nested pre-scroll and feeds the vertical deltas to a FlingVelocityTracker. On UP,
 * a fast enough velocity is handed to the first NestedScrollingParent ancestor as a pre-fling
 * before the nested scroll is stopped. The NestedScrollingChild methods delegate to a
 * NestedScrollingChildHelper.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.log.Logger;

public class NestedScrollLinearLayout extends LinearLayout implements NestedScrollingChild {
    
    /**
     * Last touch position: set on DOWN and, in onTouchEvent, moved to each MOVE position so deltas
     * are per event.
     */
    private int initialTouchX;
    private int initialTouchY;
    /**
     * Adds up the window offsets the parent reports during pre-scrolls; cleared on each DOWN.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] nestedOffsets = new int[2];
    /**
     * Out-parameter for dispatchNestedPreScroll; the parent writes the vertical distance it took
     * into index 1.
     */
    private final int[] scrollConsumed = new int[2];
    
    /**
     * Nearest OverScrollViewLayout ancestor, held only while attached.
     */
    private OverScrollViewLayout overScrollParent = null;
    
    public NestedScrollLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The helper only dispatches while nested scrolling is enabled, which the constructor turns
     * on.
     */
    private NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    
    protected FlingVelocityTracker velocityTracker;
    
    public NestedScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        setNestedScrollingEnabled(true);
        
        int mMaxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        
        velocityTracker = new FlingVelocityTracker(context);
        
        // Being clickable makes View.onTouchEvent return true for DOWN, so this view keeps
        // receiving the MOVE and UP events that drive the nested scroll.
        setClickable(true);
    }
    
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }
    
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
    
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }
    
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }
    
    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }
    
    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up the ancestors and keeps the first OverScrollViewLayout; if none is found the
        // field stays null and interception falls back to plain LinearLayout behaviour.
        while (parent != null && overScrollParent == null) {
            if (parent instanceof OverScrollViewLayout) {
                overScrollParent = (OverScrollViewLayout) parent;
                break;
            }
            parent = parent.getParent();
        }
        
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so a detached view does not hold the old parent; the next attach searches again.
        overScrollParent = null;
    }
    
    /**
     * Reporting no scrollability lets OverScrollViewLayout.onNestedPreScroll, which asks
     * ViewCompat.canScrollVertically on the target, treat this view as being at its edge and apply
     * edge overscroll.
     */
    @Override public boolean canScrollHorizontally(int direction) {
        return false;
    }
    
    @Override public boolean canScrollVertically(int direction) {
        return false;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The +0.5 rounds to the nearest pixel for positive coordinates, since the cast
                // truncates.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                Logger.logDebug("NestedScrollLinearLayout", "onInterceptTouchEvent ACTION_DOWN: mInitialTouchX:" + initialTouchX + " mInitialTouchY:" + initialTouchY);
                scrollOffset[1] = scrollOffset[0] = 0;
                //取到值，判断我们的overScroll的View是否可以Scroll，然后发起NestedScroll事件
                int nestedScrollaxis = 0;
                // Axes are requested only for directions the parent can still move in; with no
                // parent, or a parent that cannot move, 0 is passed and
                // OverScrollViewLayout.onStartNestedScroll refuses it because the vertical bit is
                // missing.
                if (overScrollParent != null) {
                    if (overScrollParent.canScrollHorizontally(1) || overScrollParent.canScrollHorizontally(-1)) {
                        nestedScrollaxis |= ViewCompat.SCROLL_AXIS_HORIZONTAL;
                    }
                    if (overScrollParent.canScrollVertically(1) || overScrollParent.canScrollVertically(-1)) {
                        nestedScrollaxis |= ViewCompat.SCROLL_AXIS_VERTICAL;
                    }
                }
                startNestedScroll(nestedScrollaxis);
                return super.onInterceptTouchEvent(e);
            
            case MotionEvent.ACTION_MOVE:
                final int x = (int) (e.getX() + 0.5f);
                final int y = (int) (e.getY() + 0.5f);
                
                // Here the sign follows the finger (dy > 0 means it moved down), so the negated
                // distance is passed on as the scroll direction.
                int dx = x - initialTouchX;
                int dy = y - initialTouchY;
                Logger.logDebug("NestedScrollLinearLayout", "onInterceptTouchEvent ACTION_MOVE: mParent:" + overScrollParent + " dx:" + dx + " dy:" + dy);
                if (overScrollParent != null) {
                    // Measured from the DOWN point, not the previous event. Example: a finger 40
                    // px up gives dy -40, so the parent is asked canScrollVertically(40);
                    // returning true takes the gesture from the children, so the remaining events
                    // reach onTouchEvent here.
                    if (Math.abs(dx) > ViewConfiguration.getTouchSlop()) {
                        if (overScrollParent.canScrollHorizontally(-dx)) {
                            return true;
                        }
                    }
                    if (Math.abs(dy) > ViewConfiguration.getTouchSlop()) {
                        if (overScrollParent.canScrollVertically(-dy)) {
                            return true;
                        }
                    }
                }
                return super.onInterceptTouchEvent(e);
            
            default:
                Logger.logDebug("NestedScrollLinearLayout", "onInterceptTouchEvent default " + e.getAction() + " " + super.onInterceptTouchEvent(e));
                return super.onInterceptTouchEvent(e);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            scrollOffset[1] = scrollOffset[0] = 0;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.logDebug("NestedScrollLinearLayout", "onTouchEvent ACTION_DOWN");
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                // Unlike interception, only the vertical axis is requested here, whatever the
                // parent can do.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Not rounded, unlike interception. The deltas run from the previous MOVE (or the
                // DOWN position), and their sign is reversed: start 500, now 470 gives dy = 30.
                final int x = (int) e.getX();
                final int y = (int) e.getY();
                final int dx = initialTouchX - x;
                final int dy = initialTouchY - y;
                initialTouchX = x;
                initialTouchY = y;
                Logger.logDebug("NestedScrollLinearLayout", "onTouchEvent ACTION_MOVE " + dx + " " + dy);
                
                // Only the vertical delta feeds the tracker, so the fling on UP is vertical only.
                velocityTracker.recordDelta(dy);
                
                // The parent's onNestedPreScroll does the actual scrolling and fills
                // scrollConsumed; this view never moves its own content.
                if (dispatchNestedPreScroll(dx, dy, scrollConsumed, nestedOffsets)) {
                    final int consumedX = scrollConsumed[0];
                    final int consumedY = scrollConsumed[1];
                    Logger.logDebug("NestedScrollLinearLayout", "onTouchEvent ACTION_MOVE mScrollConsumed[1]:" + scrollConsumed[1]);
                    // Summed across moves, so scrollOffset holds the total window shift since
                    // DOWN.
                    scrollOffset[0] += nestedOffsets[0];
                    scrollOffset[1] += nestedOffsets[1];
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.logDebug("NestedScrollLinearLayout", "onTouchEvent ACTION_CANCEL");
                // Stopping lets the parent settle back, and the tracker reset keeps this gesture's
                // speed out of the next one.
                stopNestedScroll();
                velocityTracker.reset();
                break;
            case MotionEvent.ACTION_UP:
                Logger.logDebug("NestedScrollLinearLayout", "onTouchEvent ACTION_UP");
                int velocity = velocityTracker.getVelocity();
                // Speeds of 20 px/s or less count as no fling. The sign matches dy, so a finger
                // moving up gives a positive velocity.
                if (Math.abs(velocity) > 20) {
                    ViewParent parent = getParent();
                    // Calls onNestedPreFling directly on the first NestedScrollingParent ancestor
                    // instead of going through the helper, passing 0 for x; this runs before
                    // stopNestedScroll, so the parent still counts the nested scroll as active.
                    while (parent != null) {
                        if (parent instanceof NestedScrollingParent) {
                            ((NestedScrollingParent) parent).onNestedPreFling(this, 0, velocity);
                            break;
                        }
                        parent = parent.getParent();
                    }
                }
                Logger.logDebug("NestedScrollLinearLayout", "onTouchEvent ACTION_CANCEL");
                // Same cleanup as CANCEL, done after any fling has been handed off.
                stopNestedScroll();
                velocityTracker.reset();
                break;
        }
        // super returns true for a clickable view, which keeps the rest of the gesture coming
        // here.
        return super.onTouchEvent(e);
    }
    
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }
    
    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }
    
    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
    
}
