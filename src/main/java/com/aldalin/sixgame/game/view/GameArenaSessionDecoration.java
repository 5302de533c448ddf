/*
 * Sets left and right insets for single-span items of a RecyclerView using a GridLayoutManager, so
 * they pair up as two columns with a wide outer margin and a narrow middle gap. The counting
 * restarts after each multi-span item, so a header row resets which side gets the wide margin.
 */
package com.aldalin.sixgame.game.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.context.AppContext;
import app.ui.resids.CommonUtils;

/**
 * GameSession页面分割线
 */

public class GameArenaSessionDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    /**
     * Both widths are converted from dp once, when the class loads, so AppContext must already
     * hold a context by then.
     */
    public static final int DIVIDER_LEFT_WIDTH = (int) CommonUtils.dpToPx(AppContext.getContext(), 12);
    public static final int DIVIDER_MID_WIDTH = (int) CommonUtils.dpToPx(AppContext.getContext(), 3.5f);

    private int getDividerWidth(float dividerWidth) {
        return (int) CommonUtils.dpToPx(AppContext.getContext(), dividerWidth);
    }

    /**
     * Returns the index counted from just after the last earlier item whose span size exceeds one;
     * for span sizes [2,1,1,1], pos 3 gives 3 - 1 = 2. Each call scans every earlier item.
     */
    private int getRealPos(int pos, GridLayoutManager layoutManager) {
        int fullSpan = 0;
        for (int i = 0; i < pos; i++) {
            if (layoutManager.getSpanSizeLookup().getSpanSize(i) > 1) {
                fullSpan = i + 1;
            }
        }
        return pos - fullSpan;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        if (childCount < 2) {
            return;
        }
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getLeft();
            final int right = left + getDividerWidth(7.5f);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPos = parent.getChildAdapterPosition(view);
        // The cast throws ClassCastException if any other layout manager is set.
        GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
        int fullSpan = layoutManager.getSpanSizeLookup().getSpanSize(itemPos);
        // Items spanning more than one column keep outRect as passed in.
        if (fullSpan == 1) {
            final int right;
            final int left;
            int realPos = getRealPos(itemPos, layoutManager);
            // Even positions form the left column, with the wide margin outside and 3.5dp inside;
            // odd positions mirror this, so two neighbours leave a 7dp gap between them.
            if (realPos % 2 == 0) {
                left = DIVIDER_LEFT_WIDTH;
                right = DIVIDER_MID_WIDTH;
            } else {
                left = DIVIDER_MID_WIDTH;
                right = DIVIDER_LEFT_WIDTH;
            }
            outRect.set(left, 0, right, 0);
        }
    }

}
