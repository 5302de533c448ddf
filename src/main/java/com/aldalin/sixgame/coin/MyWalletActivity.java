/*
 * Wallet screen showing the coin balance, the equivalent money, a withdraw button and a
 * three-column grid of exchange tickets. CoinExchangePresenter is created first in onCreate and
 * shared with the ticket adapter. It loads exchange info on each resume and answers through the
 * WalletView callbacks. onWalletInfoLoaded fills the views and reports ticket availability.
 * onApplyExchangeSucc shows loading and queries again after a delay. onWithdrawResult either shows
 * TicketReceivingDialog or starts the withdrawal. Clicks on four views go to one
 * MyWalletClickListener, and one LoadingDialog is created lazily and dropped on dismissal.
 */
package com.aldalin.sixgame.coin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import app.log.Logger;
import app.statusbar.StatusBarUtils;
import app.toast.ToastUtils;
import app.util.StringBuilderHelper;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.view.WalletView;
import com.aldalin.sixgame.coin.adapter.CoinTicketAdapter;
import com.aldalin.sixgame.coin.dialog.LoadingDialog;
import com.aldalin.sixgame.coin.dialog.TicketReceivingDialog;
import com.aldalin.sixgame.coin.presenter.CoinExchangePresenter;
import com.aldalin.sixgame.coin.response.CoinExchangeInfo;
import com.aldalin.sixgame.coin.response.CoinExchangeResponse;
import com.aldalin.sixgame.coin.response.CoinExchangeTicket;
import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;
import com.aldalin.sixgame.coin.enums.WithdrawProviderEnum;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;

public class MyWalletActivity extends BaseFragmentActivity implements WalletView {

    /**
     * Set to null by dismissLoading, so a later showLoading builds a fresh dialog.
     */
    private LoadingDialog loadingDialog;

    private BaseImageView closeButton;
    private BaseTextView tipContentView;
    private BaseTextView countView;
    private RaisedTextView actionButton;
    private BaseTextView promptView;
    private BaseTextView detailView;
    BaseTextView promptTipsView;
    private MySwipeRefreshListView ticketList;
    private LinearLayout emptyLayout;

    private CoinTicketAdapter ticketAdapter;

    /**
     * Package-visible so the static requestData can reach it. It is null until onCreate runs.
     */
    CoinExchangePresenter requestPresenter;

    /**
     * Built during field initialization and holding this activity; the same listener instance
     * serves the close, detail, action and prompt views.
     */
    private View.OnClickListener clickListener = new MyWalletClickListener(this);

    // Reloads the exchange info of the given wallet screen
    static void requestData(MyWalletActivity activity) {
        // Without a presenter, nothing is requested.
        if (activity.requestPresenter != null) {
            Logger.logDebug("MyWalletActivity", "requestData");
            activity.requestPresenter.loadExchangeInfo();
        }
    }

    public void dismissLoading() {
        // Calling this with no dialog does nothing.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Repeated calls without a dismiss reuse and reshow the same dialog.
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.coin_activity_mywallet);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);

        // Created before the adapter, which receives it.
        requestPresenter = new CoinExchangePresenter(this);

        closeButton = findViewById(R.id.img_mywallet_close);
        detailView = findViewById(R.id.tv_detail_mywallet);
        tipContentView = findViewById(R.id.tv_tip_content_mywallet);
        countView = findViewById(R.id.tv_count_mywallet);
        actionButton = findViewById(R.id.tv_action_mywallet);
        promptView = findViewById(R.id.tv_prompt_mywallet);
        promptTipsView = findViewById(R.id.tv_prompt_tips_mywallet);
        emptyLayout = findViewById(R.id.ll_empty_mywallet);

        // Hidden until wallet data arrives; onWalletInfoLoaded decides whether the action button
        // is shown.
        actionButton.setVisibility(View.GONE);
        promptTipsView.setVisibility(View.GONE);

        Typeface tf = SixGameUtils.loadAltsTypeface(this);
        countView.setTypeface(tf);

        ticketList = findViewById(R.id.list_ticket_mywallet);
        // Tickets are laid out three per row.
        ticketList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        ticketAdapter = new CoinTicketAdapter(this, ticketList.getRecyclerView(), requestPresenter);
        ticketList.setRefreshEnabled(false);
        ticketList.setAdapter(ticketAdapter);

        closeButton.setOnClickListener(clickListener);
        detailView.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        promptView.setOnClickListener(clickListener);

        CoinManager.getInstance().postSyncTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well as a reload
        // on every return to the screen.
        if (requestPresenter != null) {
            Logger.logDebug("MyWalletActivity", "requestData");
            requestPresenter.loadExchangeInfo();
        }
    }

    @Override
    public LifecycleTransformer provideLifecycle() {
        // Subscriptions using this transformer end when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    // "1": cheapest ticket is affordable, "2": none affordable, "3": no tickets
    public void updateTicketAvailability(CoinExchangeInfo outResult) {
        if (outResult == null) {
            return;
        }
        String exEnable;
        if (outResult.exchangeTickets != null && outResult.exchangeTickets.size() > 0) {
            // Starting at Long.MAX_VALUE guarantees that the first ticket becomes the minimum. For
            // example, with tickets of 300, 100 and 500 and a balance of 90, the minimum is 100
            // and the result is "2".
            long minTicket = Long.MAX_VALUE;
            for (CoinExchangeTicket ticket : outResult.exchangeTickets) {
                minTicket = Math.min(minTicket, ticket.subCoinAmount);
            }
            // Uses an inclusive comparison. With a cheapest ticket of 100 and a balance of 100, the
            // result is "1".
            if (minTicket <= outResult.coinBalance) {
                exEnable = "1";
            } else {
                exEnable = "2";
            }
        } else {
            // A null or empty ticket list gives "3".
            exEnable = "3";
        }
        if (ticketAdapter != null) {
            // The same code goes to the adapter and into the WITHDRAW_PAGE_SHOW event.
            ticketAdapter.setWithdrawAvailable(exEnable);
        }
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("withdraw_available", exEnable);
        com.kwai.chat.components.statistics.Statistics.onEventMustBeSuccess("WITHDRAW_PAGE_SHOW", eventParams);
    }

    @Override
    public void onApplyExchangeSucc(CoinExchangeResponse result) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyWalletActivity", StringBuilderHelper.newBuilder("onApplyExchangeSucc coin minus:").append(result.coinAmount).append("  money add:").append(result.moneyAmount).toString());
        }
        showLoading();
        // After 1000 ms on the UI handler it calls queryExchangeInfo, not loadExchangeInfo. The
        // loading dialog stays up until a later callback calls dismissLoading.
        getUiHandler().postDelayed(() -> {
            requestPresenter.queryExchangeInfo();
        }, 1000L);
    }

    public void reportWithdrawIngShow(String source) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("action", source);
        com.kwai.chat.components.statistics.Statistics.onEventMustBeSuccess("WITHDRAW_ING_SHOW", eventParams);
    }

    @Override
    public void onWalletInfoLoaded(CoinExchangeInfo result) {
        // Dismissed first, so the failure path also closes the loading dialog.
        dismissLoading();
        if (result == null || countView == null) {
            ToastUtils.showLongRes(R.string.net_error_refresh_network);
            return;
        }

        updateTicketAvailability(result);

        countView.setText(String.valueOf(result.coinBalance));

        tipContentView.setText(getString(R.string.coin_equivalent_money, ApiUtils.formatFenToYuan(result.coinEquivalentMoney)));
        // action button
        if (result.moneyBalance <= 0) {
            actionButton.setVisibility(View.GONE);
        } else {
            reportWithdrawIngShow("1");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.coin_wallet_receiving, ApiUtils.formatFenToYuan(result.moneyBalance)));
        }

        // setData receives the list even when it is null or empty; only the empty layout's
        // visibility depends on the check.
        if (result.exchangeTickets != null && result.exchangeTickets.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        ticketAdapter.setData(result.exchangeTickets);
    }

    @Override
    public void onWithdrawResult(CoinWithdrawInfo withdrawResult) {
        if (withdrawResult == null) {
            return;
        }

        // An amount of exactly 0 shows TicketReceivingDialog. Any other amount is passed as a
        // string to CoinWithdrawUtils together with the account key, the providers string and a
        // callback holding this activity.
        if (withdrawResult.availableAmount == 0) {
            new TicketReceivingDialog(this).show();
        } else {
            CoinWithdrawUtils.startWithdraw(this, withdrawResult.accountGroupKey, WithdrawProviderEnum.providersToString(withdrawResult.provider), String.valueOf(withdrawResult.availableAmount), new MyWalletWithdrawCallback(this));
        }
        // Reached after either branch; a null result returns before this point.
        dismissLoading();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }
}
