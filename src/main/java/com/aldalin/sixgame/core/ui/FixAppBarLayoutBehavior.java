/*
 * Extends the app bar's scroll behaviour so that a fling cannot keep pushing against the bar's
 * limits: after the standard handling of each nested scroll step, handleNestedScrollEdge stops the
 * fling's nested scroll once the bar is fully expanded or fully collapsed in the direction of
 * travel.
 */
package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        handleNestedScrollEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the distance the target could not consume is checked here, since that is what would
        // move the bar further.
        handleNestedScrollEdge(dyUnconsumed, child, target, type);
    }

    /**
     * 惯性滑动时，AppBarLayout已到头部或尾部而列表仍继续滑动，则停止列表的嵌套滚动
     */
    private void handleNestedScrollEdge(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // An offset of 0 means fully expanded and -getTotalScrollRange() fully collapsed; with
            // a range of 300, offset -300 and dy 12, the fling is stopped.
            int temp = getTopAndBottomOffset();
            if ( (dy < 0 && temp == 0) ||
                    (dy > 0 && temp == -child.getTotalScrollRange()) ) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
    }

}
