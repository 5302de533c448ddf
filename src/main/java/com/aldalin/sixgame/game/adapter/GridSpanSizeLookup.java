/*
 * Span lookup where position 0 fills the whole row and every other position takes one span; with
 * spanCount 3, item 0 sits alone and items 1 to 3 share the next row.
 */
package com.aldalin.sixgame.game.adapter;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final int spanCount;

    GridSpanSizeLookup(GameHomeAdapter.GridLayoutManager manager, int spanCount) {
        super();
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? spanCount : 1;
    }
}
