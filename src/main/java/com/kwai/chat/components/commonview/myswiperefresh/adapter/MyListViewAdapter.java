/*
 * Places a subclass's data items in a linear RecyclerView list with an optional header at position
 * 0 and an optional footer at the last position. An empty view is shown as the single item when
 * there is no header, footer or data. getItemViewType, onCreateViewHolder and onBindViewHolder
 * classify positions with the same tests in the same order, while the subclass supplies the data
 * count, view types, holders and binding. All change notices go through the Safely methods, which
 * post them for later while the RecyclerView is computing layout. Header, footer and RecyclerView
 * can be removed or replaced after construction.
 */
package com.kwai.chat.components.commonview.myswiperefresh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;

public abstract class MyListViewAdapter extends android.support.v7.widget.RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Reserved view types; values from getDataItemViewType must differ from these three, or data
     * rows would get header, footer or empty holders.
     */
    private static final int VIEW_TYPE_HEADER = 2403;
    private static final int VIEW_TYPE_FOOTER = 2404;
    private static final int VIEW_TYPE_EMPTY = 2405;
    /**
     * Used only to limit the recycled view pool and to defer notices; when it is null, notices are
     * sent at once.
     */
    protected RecyclerView recyclerView;
    public Context context;

    public MyListViewAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    private View headerView;
    private View footerView;
    private View emptyView;

    /**
     * Only swaps the reference; it sends no refresh and does not apply the header and footer pool
     * limits to the new RecyclerView.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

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

    public boolean hasHeader() {
        return headerView != null;
    }

    public void notifyDataSetChangedSafely() {
        // RecyclerView does not accept adapter notices during layout, so the refresh is posted 5
        // ms later; the task calls back here and keeps posting until layout is done.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(new ListRefreshTask(this), 5);
        } else {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView() {
        // Without a footer nothing changes and no refresh is sent; otherwise the last slot goes
        // away and the whole list refreshes.
        if (footerView != null) {
            footerView = null;
            notifyDataSetChangedSafely();
        }
    }

    public void removeHeaderView() {
        if (headerView != null) {
            headerView = null;
            notifyDataSetChangedSafely();
        }
    }

    /* 功能方法 */

    private int getTotalCount() {
        // Example: a header, 3 data items and a footer give 5 positions: header 0, data 1 to 3,
        // footer 4.
        return getDataCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public boolean hasEmptyView() {
        return emptyView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * positionStart is an adapter position that counts the header, not a data index.
     */
    public void notifyItemRangeChangedSafely(int positionStart, int itemCount, Object payload) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(new ListRangeChangeTask(this, positionStart, itemCount, payload), 5);
        } else {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public void notifyItemChangedSafely(int position) {
        notifyItemRangeChangedSafely(position, 1, null);
    }

    public void notifyItemChangedWithPayload(int position, Object payload) {
        notifyItemRangeChangedSafely(position, 1, payload);
    }

    /**
     * Example: with a header, adapter position 3 is data index 2; footer positions are not
     * excluded here.
     */
    public int getDataPosition(int position) {
        return hasHeader() ? (position - 1) : position;
    }

    /* 需要子类实现的方法 */

    public abstract int getDataCount();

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

        return onCreateDataViewHolder(parent, viewType);
    }

    public void addFooterView() {
        // The footer layout is inflated without a parent, so its params are set by hand to fill
        // the width and wrap the height before it is installed as the footer.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_foot_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        setFooterView(view);
    }

    public void setEmptyView(View emptyView) {
        // Passing null turns the empty state off; either way the whole list refreshes.
        this.emptyView = emptyView;
        notifyDataSetChangedSafely();
    }
}
