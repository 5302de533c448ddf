/*
 * Lets a nested scrolling child drag this vertical layout past its top and bottom within
 * configured distances, with optional damping, and animates it back when the drag stops.
 * onNestedPreScroll takes the child's vertical deltas and moves the layout with scrollBy. Every
 * move, including OverScroller flings and the scrollY animations, ends in the overridden scrollTo,
 * which clamps the position. onStopNestedScroll picks a settle target and starts an AnimatorSet
 * whose listener clears nestedScrollCount, while onScrollChanged tracks scroll speed and can pass
 * a fling on to a RecyclerView target. nestedScrollCount and animatedOffset are also written by
 * the package's listener classes.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import app.context.AppContext;
import com.aldalin.sixgame.common.CircleLoadingStyleable;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical LinearLayout that lets a nested scrolling child scroll it beyond its edges
 * and animates it back when the nested scroll stops.
 */
public class OverScrollViewLayout extends LinearLayout implements NestedScrollingParent {
    
    /**
     * All scrolling happens in onNestedPreScroll, so any distance the child reports as left over
     * afterwards is ignored.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Empty Body
    }
    
    /**
     * Constants computed once per layout; outside edit mode, physicalCoefficient scales the
     * screen's pixels per inch (density * 160) by fixed factors.
     */
    private class FlingParams {
        private float deceleration = (float) (Math.log(0.78) / Math.log(0.9));
        private float physicalCoefficient = 1.0F;
        private float scrollFriction = ViewConfiguration.getScrollFriction();
        
        FlingParams() {
            if (!OverScrollViewLayout.this.isInEditMode()) {
                float ppi = AppContext.getContext().getResources().getDisplayMetrics().density * 160.0F;
                physicalCoefficient = ppi * 386.0878F * 0.84F;
            }
        }
    }
    
    protected OverScroller overScroller;
    /**
     * Overscroll distances in pixels beyond the top and bottom, read from styled attributes with a
     * default of 0.
     */
    private int topOverScroll;
    private int bottomOverScroll;
    private boolean edgeOnly;
    /**
     * Damping fractions: a drag step dy moves the layout by (1 - damping) * dy, so 0 means no
     * damping.
     */
    private float edgeDragDamping;
    private float scrollDamping;
    protected FlingVelocityTracker preFlingTracker;
    protected FlingVelocityTracker nestedFlingTracker;
    /**
     * lastTouchY as it was when the current nested scroll was accepted; together with lastTouchY
     * it gives the drag distance used for the bounce offset in scrollTo.
     */
    private float lastTouchYAtStart;
    /**
     * Y change between the last two events that passed through dispatchTouchEvent.
     */
    private float deltaY;
    private float lastTouchY = 0.0F;
    
    public OverScrollViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, CircleLoadingStyleable.overScrollViewLayoutAttrs);
        topOverScroll = a.getDimensionPixelOffset(3, 0);
        bottomOverScroll = a.getDimensionPixelOffset(2, 0);
        edgeOnly = a.getBoolean(4, false);
        edgeDragDamping = a.getFloat(CircleLoadingStyleable.edgeDragDampingIndex, 0);
        scrollDamping = a.getFloat(1, 0);
        int progress_view_layout_id = a.getResourceId(5, 0);
        a.recycle();
        overScroller = new OverScroller(context);
        nestedFlingTracker = new FlingVelocityTracker(context);
        preFlingTracker = new FlingVelocityTracker(context);
    }
    
    @Override
    public boolean canScrollHorizontally(int direction) {
        return super.canScrollHorizontally(direction);
    }
    
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {//向上拉
            // The direction counts as a distance, not just a sign. With bottomOverScroll 50,
            // scrollRange 0 and scrollY 30, direction 30 gives 60, so this returns false.
            return !(getScrollY() + direction >= scrollRange + bottomOverScroll);
        } else {//向下拉
            // Direction 0 also lands here. Example: topOverScroll 40, extraScrollDown 0, scrollY
            // -10 and direction -30 give -40, which is at the limit, so this returns false.
            return !(getScrollY() + direction <= -(topOverScroll + extraScrollDown));
        }
    }
    
    @Override
    public void computeScroll() {
        // Runs each frame while the fling started by flingScroll is active; invalidate requests
        // the next frame, and scrollTo clamps each position.
        if (overScroller.computeScrollOffset()) {
            scrollTo(0, overScroller.getCurrY());
            invalidate();
        }
    }
    
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Measured before the children see the event, so deltaY and lastTouchY are current when
        // nested callbacks reach scrollTo.
        deltaY = ev.getY() - lastTouchY;
        lastTouchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    
    @Override public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Only the velocity is kept; returning false leaves the fling to the child.
        nestedFlingTracker.nestedVelocity = (int) velocityY;
        return false;
    }
    
    @Override public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        preFlingTracker.nestedVelocity = (int) velocityY;
        // Flings only while scrollY is strictly between -extraScrollDown and scrollRange;
        // returning true tells the child the fling is taken.
        if (getScrollY() < scrollRange && getScrollY() > -extraScrollDown) {
            flingScroll(preFlingTracker.nestedVelocity);
            return true;
        } else {
            return false;
        }
    }
    
    @Override public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Positive dy raises scrollY. From above the top, the damped step is capped so the layout
        // stops at 0: scrollDamping 0.5, dy 20 and scrollY -6 give a step of 10, and -6 + 10 > 0,
        // so it scrolls by 6 instead.
        if (dy > 0) {
            if (getScrollY() < 0) {
                consumed[1] = dy;
                int dampedDY = (int) (0 + ((1 - scrollDamping) * dy));
                scrollBy(0, getScrollY() + dampedDY > 0 ? -getScrollY() : dampedDY);
            } else if (getScrollY() < scrollRange) {
                consumed[1] = dy;
                scrollBy(0, dy);
            } else {
                // At or past scrollRange the layout only overscrolls once the target cannot scroll
                // further down; otherwise consumed stays 0 and the child scrolls. Example:
                // edgeDragDamping 0.5 and dy 20 move by 10, and scrollTo caps the result at
                // scrollRange + bottomOverScroll.
                if (!ViewCompat.canScrollVertically(target, 1)) {
                    consumed[1] = dy;
                    int distanceY = (int) (0 + ((1 - edgeDragDamping) * dy));
                    scrollBy(0, distanceY);
                }
            }
        } else if (dy < 0) {
            // Negative dy pulls back from beyond scrollRange with scrollDamping applied.
            if (getScrollY() > scrollRange) {
                consumed[1] = dy;
                int dampedDY = (int) (((1 - scrollDamping) * dy) - 0);
                scrollBy(0, getScrollY() + dampedDY < scrollRange ? -getScrollY() : dampedDY);
            } else {
                // Pulling past the top likewise waits until the target cannot scroll up, and
                // scrollTo caps the result.
                if (!ViewCompat.canScrollVertically(target, -1)) {
                    consumed[1] = dy;
                    int distanceY = (int) ((1 - edgeDragDamping) * dy - 0);
                    scrollBy(0, distanceY);
                }
            }
        }
    }
    
    /**
     * Counts accepted nested scrolls still running: incremented on accept, decremented on stop,
     * and zeroed by the animator listeners.
     */
    int nestedScrollCount = 0;
    
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollCount++;
        // Snapshots the touch position so that scrollTo can measure the drag from this point.
        lastTouchYAtStart = lastTouchY;
        if (bounceEnabled) {
            int offset = animatedOffset;
        }
        // Stops a settle or offset animation so it does not fight the new drag.
        cancelAnimator();
        scrollingRecycler = null;
        // Kept so that onScrollChanged can pass a fling on to this RecyclerView.
        if (target instanceof RecyclerView) {
            scrollingRecycler = (RecyclerView) target;
            
        }
        // Both trackers restart so that speeds from an earlier gesture are not mixed in.
        nestedFlingTracker.reset();
        preFlingTracker.reset();
        flingAllowed = true;
    }
    
    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Records every scroll step, so flings and drags both feed this tracker's velocity.
        preFlingTracker.recordDelta(t - oldt);
        // Hands off only while moving toward larger scrollY at or past scrollRange with no nested
        // scroll active, such as an OverScroller fling reaching the end. Example: a tracked 3000
        // and a pre-fling 1000 average to 2000 for the RecyclerView.
        boolean invokeFling = t - oldt > 0 && getScrollY() >= scrollRange;
        if (invokeFling && !hasActiveNestedScroll() && scrollingRecycler != null) {
            int avgVelocity = (preFlingTracker.getVelocity() + preFlingTracker.nestedVelocity) / 2;
            if (avgVelocity > 0) {
                scrollingRecycler.fling(0, avgVelocity);
            }
        }
        lastScrollY = getScrollY();
    }
    
    @Override public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only vertical scrolls are accepted; canStart is true if any of the listed conditions
        // holds, for example whenever bounceEnabled is false.
        boolean check = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        boolean canStart = !edgeOnly || getScrollY() == 0 || isPartlyScrolled() || !bounceEnabled || animatedOffset == 0;
        return check && canStart;
    }
    
    @Override
    public void onStopNestedScroll(View child) {
        nestedScrollCount--;
        // Chooses the settle target: a nonzero bounce offset animates to 0, a position beyond
        // scrollRange animates back to scrollRange, a position within (0, scrollRange] stays put,
        // and one at or past the top (scrollY <= 0) animates to 0. Example: scrollY -25 returns to
        // 0 over 200 ms.
        if (bounceEnabled && animatedOffset != 0) {
            animateOffsetReset(animatedOffset, ANIMATION_DURATION);
        } else if (getScrollY() > 0) {
            if (!isPartlyScrolled()) {
                settleTo(scrollRange, ANIMATION_DURATION);
            }
        } else {
            settleTo(0, ANIMATION_DURATION);
        }
        
    }
    
    private static final long ANIMATION_DURATION = 200L;
    private int lastScrollY = 0;
    
    @Override
    public void scrollTo(int x, int y) {
        // With bounce on, and the layout at or past -extraScrollDown or an offset still held, the
        // drag updates animatedOffset instead of scrollY, capped at topOverScroll, and the scroll
        // is skipped.
        if (bounceEnabled) {
            float distanceY = lastTouchY - lastTouchYAtStart;
            if (deltaY >= 0 && getScrollY() <= -extraScrollDown || deltaY < 0 && animatedOffset > 0 && -distanceY <= getScrollY()) {
                animatedOffset = Math.min(topOverScroll, (int) Math.abs(-distanceY + getScrollY() + extraScrollDown));
                return;
            }
        }
        // The top limit leaves topOverScroll of room only when bounce is off. Example:
        // topOverScroll 40, extraScrollDown 0 and y -55 give -40.
        if (y < -((bounceEnabled ? 0 : topOverScroll) + extraScrollDown)) {
            y = -((bounceEnabled ? 0 : topOverScroll) + extraScrollDown);
        }
        if (y > scrollRange + bottomOverScroll) {
            y = scrollRange + bottomOverScroll;
        }
        // scrollBy, the OverScroller loop and the scrollY ObjectAnimator (through View.setScrollY)
        // all arrive here, so all of them are clamped; an unchanged y skips a redundant scroll.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }
    
    final void cancelAnimator() {
        if (animatorSet != null) {
            // Listeners are removed before cancel so that EndAnimatorListener or
            // ResetAnimatorListener do not run; otherwise, in onNestedScrollAccepted, their cancel
            // callback would zero nestedScrollCount right after it was incremented.
            animatorSet.removeAllListeners();
            if (animatorSet.isStarted()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }
    }
    
    public boolean hasActiveNestedScroll() {
        return nestedScrollCount > 0;
    }
    
    /**
     * True only for scrollY in (0, scrollRange].
     */
    private boolean isPartlyScrolled() {
        return getScrollY() > 0 && getScrollY() <= scrollRange;
    }
    
    private AnimatorSet animatorSet;
    private RecyclerView scrollingRecycler;
    private boolean bounceEnabled = false;
    int animatedOffset = 0;
    private boolean flingAllowed = true;
    private FlingParams flingParams = new FlingParams();
    private int scrollRange = 0;
    private int extraScrollDown = 0;
    
    public void flingScroll(int velocity) {
        // Stops any running fling so the new one starts from the current scrollY, bounded between
        // -extraScrollDown and scrollRange; invalidate starts the computeScroll loop.
        overScroller.forceFinished(true);
        overScroller.fling(0, getScrollY(), 0, velocity, 0, 0, -extraScrollDown, scrollRange);
        invalidate();
    }
    
    public void settleTo(int parallax, long duration) {
        // Animates from the current scrollY, so it continues from wherever the drag stopped.
        animateScrollY(getScrollY(), parallax, duration);
    }
    
    public void animateOffsetReset(int start, long duration) {
        cancelAnimator();
        // Set first so the offset already equals start before the first frame.
        animatedOffset = start;
        animatorSet = new AnimatorSet();
        // Interpolates from start down to 0; OffsetUpdateListener copies each value into
        // animatedOffset, and ResetAnimatorListener zeroes it and nestedScrollCount at the end.
        ValueAnimator animator = ObjectAnimator.ofInt(animatedOffset, 0);
        animator.addUpdateListener(new OffsetUpdateListener(this));
        animator.setDuration(duration);
        animatorSet.play(animator);
        animatorSet.addListener(new ResetAnimatorListener(this));
        animatorSet.start();
    }
    
    public void animateScrollY(int start, int end, long duration) {
        cancelAnimator();
        List<Animator> animators = new ArrayList<>();
        // The inner set holds the scrollY animator and the outer set plays it; only the outer set
        // is stored, so cancelAnimator and EndAnimatorListener act on that one.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", start, end);
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animators.add(animatorSet);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playSequentially(animators);
        this.animatorSet.addListener(new EndAnimatorListener(this));
        this.animatorSet.start();
    }
}
