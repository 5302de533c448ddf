/*
 * Backs a plain list of past lottery rounds, each row showing the prize, the draw's date and time,
 * and whether the round was won. Data arrives either through setDataList, which replaces the list,
 * or through addDataList, which appends a page to it. Both then redraw the whole list.
 */
package com.aldalin.sixgame.coin.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.coin.R;
import com.aldalin.sixgame.coin.data.LotteryHistoryItem;
import com.aldalin.sixgame.coin.presenter.CoinLotteryHistoryPresenter;
import com.aldalin.sixgame.core.utils.BizUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinLotteryHistoryAdapter extends MyListViewAdapter {

    private List<LotteryHistoryItem> mLotteryHistoryList;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private CoinLotteryHistoryPresenter mPresenter;

    public CoinLotteryHistoryAdapter(Activity activity, RecyclerView recyclerView, CoinLotteryHistoryPresenter presenter) {
        super(activity, recyclerView);
        this.mActivity = activity;
        this.mRecyclerView = recyclerView;
        this.mPresenter = presenter;
    }

    /**
     * Creates the list on first use so appending works before any setDataList; when a list exists,
     * the new items go after the current ones.
     */
    public void addDataList(List<LotteryHistoryItem> list) {
        if (mLotteryHistoryList == null) {
            mLotteryHistoryList = new ArrayList<>();
        }
        mLotteryHistoryList.addAll(list);
        notifyDataSetChangedSafely();
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {

        final LotteryHistoryItem item = mLotteryHistoryList.get(position);

        final BaseTextView tvAward = holder.getView(R.id.tv_coin_lottery_history_item_award);
        final BaseTextView tvTime = holder.getView(R.id.tv_coin_lottery_history_item_time);
        final BaseTextView tvResult = holder.getView(R.id.tv_coin_lottery_history_item_result);

        tvAward.setText(String.format(mActivity.getString(R.string.coin_how_much_coin), item.bonus));

        // Joins BizUtils' date string and its hour-minute string for the draw time with a single
        // space.
        tvTime.setText(BizUtils.getMMddSameYearYYYYMMddDiffYear(item.lotteryTimeMs) + " " + BizUtils.getTimeFormatHHMM(item.lotteryTimeMs, true));

        // iWin picks both the message and its color, so a recycled row never keeps the other
        // state's color.
        if (item.iWin) {
            tvResult.setText(mActivity.getString(R.string.coin_congratulation_for_win_lottery));
            tvResult.setTextColor(mActivity.getResources().getColor(R.color.color_FD4B37));
        } else {
            tvResult.setText(mActivity.getString(R.string.coin_lose_the_lottery));
            tvResult.setTextColor(mActivity.getResources().getColor(R.color.color_B8B3BF));
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.coin_lottery_history_item, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public int getDataCount() {
        return mLotteryHistoryList == null ? 0 : mLotteryHistoryList.size();
    }

    /**
     * Replaces the list outright, null included; a null list makes getDataCount return 0.
     */
    public void setDataList(List<LotteryHistoryItem> list) {
        mLotteryHistoryList = list;
        notifyDataSetChangedSafely();
    }
}
