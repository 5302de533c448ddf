package com.aldalin.sixgame.coin.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.dialog.ExchangeCoinDialog;
import com.aldalin.sixgame.coin.presenter.CoinExchangePresenter;
import com.aldalin.sixgame.coin.response.CoinExchangeTicket;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of exchange tickets on the wallet screen. A tap asks for confirmation, then applies the
 * exchange through the presenter.
 */
public class CoinTicketAdapter extends MyListViewAdapter {
    private final Activity activity;
    private final CoinExchangePresenter presenter;
    private final List<CoinExchangeTicket> tickets = new ArrayList<>();
    /**
     * "1": cheapest ticket affordable, "2": none affordable, "3": no tickets.
     */
    private String withdrawAvailable;

    public CoinTicketAdapter(Activity activity, RecyclerView recyclerView, CoinExchangePresenter presenter) {
        super(activity, recyclerView);
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setData(List<CoinExchangeTicket> data) {
        tickets.clear();
        if (data != null) {
            tickets.addAll(data);
        }
        notifyDataSetChangedSafely();
    }

    public void setWithdrawAvailable(String withdrawAvailable) {
        this.withdrawAvailable = withdrawAvailable;
    }

    @Override
    public int getDataCount() {
        return tickets.size();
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
        View view = LayoutInflater.from(context).inflate(R.layout.coin_item_ticket, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int dataPosition) {
        final CoinExchangeTicket ticket = tickets.get(dataPosition);
        holder.getViewAs(R.id.sdv_ticket_img, SixgameDraweeView.class).setSmallImageUrl(ticket.ticketImg);
        holder.getViewAs(R.id.tv_ticket_coin, BaseTextView.class).setText(String.valueOf(ticket.subCoinAmount));
        holder.getViewAs(R.id.tv_ticket_money, BaseTextView.class)
                .setText(context.getString(R.string.coin_ticket_money, ApiUtils.formatFenToYuan(ticket.addMoneyAmount)));
        holder.itemView.setOnClickListener(v -> {
            final ExchangeCoinDialog dialog = new ExchangeCoinDialog(activity);
            dialog.setTexts(String.valueOf(ticket.subCoinAmount), ApiUtils.formatFenToYuan(ticket.addMoneyAmount))
                    .setPositiveListener(button -> {
                        dialog.dismiss();
                        presenter.applyExchange(ticket);
                    })
                    .setNegativeListener(button -> dialog.dismiss())
                    .show();
        });
    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {
    }
}
