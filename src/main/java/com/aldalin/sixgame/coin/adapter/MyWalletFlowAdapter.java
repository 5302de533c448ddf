package com.aldalin.sixgame.coin.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.enums.CoinFlowStatusEnum;
import com.aldalin.sixgame.coin.response.CoinFlowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Coin flow history rows: subject, time, signed amount and, for unfinished rows, their state.
 */
public class MyWalletFlowAdapter extends MyListViewAdapter {
    private final List<CoinFlowItem> items = new ArrayList<>();

    public MyWalletFlowAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setData(List<CoinFlowItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChangedSafely();
    }

    /**
     * Appends a page; null adds nothing.
     */
    public void addData(List<CoinFlowItem> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChangedSafely();
    }

    /**
     * Shows or hides the loading footer under the rows.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            addFooterView();
        } else {
            removeFooterView();
        }
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int dataPosition) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder) {
    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coin_item_flow, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int dataPosition) {
        CoinFlowItem item = items.get(dataPosition);
        holder.getViewAs(R.id.tv_flow_subject, BaseTextView.class).setText(item.subject);
        holder.getViewAs(R.id.tv_flow_time, BaseTextView.class)
                .setText(DateFormat.format("yyyy-MM-dd HH:mm", item.createTime));
        holder.getViewAs(R.id.tv_flow_amount, BaseTextView.class)
                .setText(item.coinDelta > 0 ? "+" + item.coinDelta : String.valueOf(item.coinDelta));
        BaseTextView statusView = holder.getViewAs(R.id.tv_flow_status, BaseTextView.class);
        if (CoinFlowStatusEnum.isProcessing(item.status)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.coin_flow_processing);
        } else if (CoinFlowStatusEnum.isFailed(item.status)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.coin_flow_failed);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {
    }
}
