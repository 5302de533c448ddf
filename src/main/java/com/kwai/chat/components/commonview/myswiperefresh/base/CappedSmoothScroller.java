/*
 * Smooth scroller used by BaseLinearLayoutManager. It limits how long a scroll may take by capping
 * the distance used for timing. It asks the owning manager which way to scroll toward the target
 * position.
 */
package com.kwai.chat.components.commonview.myswiperefresh.base;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class CappedSmoothScroller extends LinearSmoothScroller {
    final BaseLinearLayoutManager layoutManager;

    CappedSmoothScroller(BaseLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        // A 5000 pixel scroll is timed as if it were 1000 pixels, so long jumps finish in no more
        // time than a 1000 pixel scroll.
        if (dx > 1000) {
            dx = 1000;
        }

        return super.calculateTimeForScrolling(dx);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // LinearLayoutManager supplies the direction from its orientation and reverse-layout
        // setting.
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
