package com.kwai.chat.components.commonview.myswiperefresh.view;

import android.support.v7.widget.GridLayoutManager;

/**
 * Header, footer and empty rows take the whole width; data items one span each.
 */
class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final MySwipeRefreshGridView gridView;

    GridSpanLookup(MySwipeRefreshGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public int getSpanSize(int position) {
        if (gridView.adapter != null && (gridView.adapter.isHeaderPosition(position)
                || gridView.adapter.isFooterPosition(position) || gridView.adapter.isEmptyPosition(position))) {
            return gridView.layoutManager.getSpanCount();
        }
        return 1;
    }
}
