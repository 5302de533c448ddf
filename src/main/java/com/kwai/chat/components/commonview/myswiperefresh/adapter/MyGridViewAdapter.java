/*
 * Places a subclass's data items in a RecyclerView grid with an optional header, footer and
 * empty-state view. Adapter positions run: the header at 0 if set, then the data items, then blank
 * padding cells that fill the last data row up to getSpanCount, then the footer as the last item.
 * The empty view is the single item only when there is no header, footer or data. getItemViewType,
 * onCreateViewHolder and onBindViewHolder test positions in the same order, so each one is created
 * and bound as the same kind. All notices go through the Safely methods, which defer them while
 * the RecyclerView is computing layout.
 */
package com.kwai.chat.components.commonview.myswiperefresh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;

public abstract class MyGridViewAdapter extends android.support.v7.widget.RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Reserved view types; values from getDataItemViewType must differ from these four, or data
     * items would get header, footer, padding or empty holders.
     */
    private static final int VIEW_TYPE_HEADER = 2403;
    private static final int VIEW_TYPE_FOOTER = 2404;
    private static final int VIEW_TYPE_PADDING = 2405;
    private static final int VIEW_TYPE_EMPTY = 2406;

    /**
     * Used only to limit the recycled view pool and to defer notices; when it is null, notices are
     * sent at once.
     */
    protected RecyclerView recyclerView;
    public Context context;

    public MyGridViewAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    private View headerView;
    private View footerView;
    private View emptyView;

    public void setFooterView(View footerView) {
        if (recyclerView != null) {
            // Footer holders keep their view for life, so they must not be reused from the pool.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(VIEW_TYPE_FOOTER, 0);
        }
        this.footerView = footerView;
        notifyDataSetChangedSafely();
    }

    public void setHeaderView(View headerView) {
        if (recyclerView != null) {
            // Header holders keep their view for life, so they must not be reused from the pool.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(VIEW_TYPE_HEADER, 0);
        }
        this.headerView = headerView;
        notifyDataSetChangedSafely();
    }

    /**
     * Passing null turns the empty state off; like the header and footer setters, this refreshes
     * the whole list.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChangedSafely();
    }

    /* 功能方法 */

    private int getTotalCount() {
        return getDataCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0) + getPaddingCount();
    }

    private int getPaddingCount() {
        if (hasFooter()) {
            // Example: 5 data items, span 2 and a footer give 5 % 2 = 1, so 2 - 1 = 1 padding
            // cell; 4 items leave remainder 0 and no padding. Without a footer there is never
            // padding.
            int i = getDataCount() % getSpanCount();
            if (i > 0) {
                return getSpanCount() - i;
            }
        }
        return 0;
    }

    public boolean hasEmptyView() {
        return emptyView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public void notifyDataSetChangedSafely() {
        // RecyclerView does not accept adapter notices during layout, so the refresh is posted to
        // run 5 ms later; the task calls back into this method and keeps posting until layout is
        // done.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(new GridRefreshTask(this), 5);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same deferral as a full refresh; positionStart is an adapter position that counts
     * the header, not a data index.
     */
    public void notifyItemRangeChangedSafely(int positionStart, int itemCount, Object payload) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(new GridRangeChangeTask(this, positionStart, itemCount, payload), 5);
        } else {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public void notifyItemChangedWithPayload(int position, Object payload) {
        notifyItemRangeChangedSafely(position, 1, payload);
    }

    public void notifyItemChangedSafely(int position) {
        notifyItemRangeChangedSafely(position, 1, null);
    }

    /**
     * Turns an adapter position into a data index by removing the header slot; it does not rule
     * out footer or padding positions, so callers must check those first.
     */
    public int getDataPosition(int position) {
        return hasHeader() ? (position - 1) : position;
    }

    /* 需要子类实现的方法 */

    public abstract int getDataCount();

    /**
     * The padding count uses this value, not the layout manager's span, so subclasses with another
     * column count override it.
     */
    public int getSpanCount() {
        return 2;
    }


    public abstract int getDataItemViewType(int dataPosition);


    /* Header */

    public abstract void onBindHeaderViewHolder(BaseRecyclerViewHolder holder);


    /* Footer */

    public abstract void onBindFooterViewHolder(BaseRecyclerViewHolder holder);

    /* Data */

    public abstract void prepareDataViewHolder(BaseRecyclerViewHolder holder);

    public abstract BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(BaseRecyclerViewHolder holder, int dataPosition);

    public abstract void onBindEmptyViewHolder(BaseRecyclerViewHolder holder);

    private boolean isPaddingPosition(int position) {
        int paddingCount = getPaddingCount();
        // Example with a header, 5 data items and span 2: header 0, data 1 to 5, padding 6, footer
        // 7, and only 6 satisfies 5 < p < 7. Without a header the data start at 0, hence >=
        // instead of >.
        return paddingCount > 0 && (hasHeader() ? (position > getDataCount() && position < getItemCount() - 1) : (position >= getDataCount() && position < getItemCount() - 1));
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        return hasFooter() && getItemCount() - 1 == position;
    }

    public boolean isEmptyPosition(int position) {
        return hasEmptyView() && position == 0;
    }


    /* 实现父类的方法 */


    @Override
    public int getItemCount() {
        int totalCount = getTotalCount();
        // The empty view counts as one item only when header, footer and data are all absent.
        return totalCount == 0 && hasEmptyView() ? 1 : totalCount;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Tests run in getItemViewType's order, so a position is bound as the kind of holder it
        // was created as.
        if (hasEmptyView() && getTotalCount() == 0 && position == 0) {
            onBindEmptyViewHolder(holder);
            return;
        }
        if (hasHeader() && position == 0) {
            onBindHeaderViewHolder(holder);
            return;
        }
        if (hasFooter() && getItemCount() - 1 == position) {
            onBindFooterViewHolder(holder);
            return;
        }
        // Padding cells are bare Views with nothing to bind.
        if (isPaddingPosition(position)) {
            return;
        }
        int dataPosition = getDataPosition(position);
        // The subclass gets each data holder here before every onBindDataViewHolder call.
        prepareDataViewHolder(holder);
        onBindDataViewHolder(holder, dataPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // There is no position check, because the empty view is then the only item.
        if (hasEmptyView() && getTotalCount() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        if (hasHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooter() && getItemCount() - 1 == position) {
            return VIEW_TYPE_FOOTER;
        }
        if (isPaddingPosition(position)) {
            return VIEW_TYPE_PADDING;
        }

        return getDataItemViewType(getDataPosition(position));
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            // Header, footer and empty holders wrap the single view stored in this adapter instead
            // of inflating a new one.
            return new BaseRecyclerViewHolder(emptyView);
        }

        if (viewType == VIEW_TYPE_HEADER) {
            return new BaseRecyclerViewHolder(headerView);
        }

        if (viewType == VIEW_TYPE_FOOTER) {
            return new BaseRecyclerViewHolder(footerView);
        }

        if (viewType == VIEW_TYPE_PADDING) {
            // Each padding holder gets a fresh blank View.
            return new BaseRecyclerViewHolder(new View(context));
        }

        return onCreateDataViewHolder(parent, viewType);
    }
}
