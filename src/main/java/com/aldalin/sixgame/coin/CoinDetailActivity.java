/*
 * Shows the coin flow history as a paged list, with a close button and a description dialog.
 * onCreate wires the views and the presenter, then requests the first page with an empty offset.
 * After that, CoinDetailScrollListener calls loadNextPage each time the list settles or snaps.
 * onFetchCoinFlow receives each page: it replaces the adapter data when the request offset was
 * empty and appends otherwise, then stores the returned cursor and clears pageLoading. Once a
 * response returns the cursor "-1", no more requests are sent.
 */
package com.aldalin.sixgame.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.adapter.MyWalletFlowAdapter;
import com.aldalin.sixgame.coin.enums.CoinTypeEnum;
import com.aldalin.sixgame.coin.response.CoinFlowItem;
import com.aldalin.sixgame.coin.presenter.CoinFlowPresenter;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.ui.ScrollableSimpleDialog;
import com.aldalin.sixgame.coin.view.CoinFlowView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;

import app.log.Logger;
import app.statusbar.StatusBarUtils;
import app.util.StringBuilderHelper;
import java.util.List;

public class CoinDetailActivity extends BaseFragmentActivity implements CoinFlowView, View.OnClickListener {

    private BaseImageView closeButton;
    private BaseTextView descView;
    private MySwipeRefreshListView historyList;
    private GlobalEmptyView emptyView;

    private MyWalletFlowAdapter flowAdapter;
    /**
     * Cursor sent with the next request. Empty means the first page and "-1" means no more pages.
     * Each applied response overwrites it.
     */
    String nextOffset = "";
    /**
     * True from a page request until its result (or error) arrives in onFetchCoinFlow.
     */
    boolean pageLoading;
    /**
     * Created in onCreate before the first loadNextPage, which calls it without a null check.
     */
    CoinFlowPresenter flowRequest;

    @Override
    public void onClick(View v) {
        // The close icon finishes the screen. The description text opens a scrollable dialog whose
        // single button dismisses it through DismissDialogListener.
        switch (v.getId()) {
            case R.id.iv_close_coin_detail:
                finish();
                break;
            case R.id.tv_desc_coin_detail:
                SimpleDialog dialog = new ScrollableSimpleDialog(this);
                dialog.setDismissible(false);
                dialog.setTitleRes(R.string.coin_withdraw_desc);
                dialog.setMessageRes(R.string.coin_mywallet_desc_detail);
                dialog.setPrimaryButtonRes(R.string.dlg_btn_neutral_default, new DismissDialogListener(this));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.coin_activity_coin_detail);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);

        closeButton = findViewById(R.id.iv_close_coin_detail);
        BaseTextView titleView = findViewById(R.id.tv_title_coin_detail);
        descView = findViewById(R.id.tv_desc_coin_detail);
        historyList = findViewById(R.id.list_history_coin_detail);
        emptyView = findViewById(R.id.empty_view_coin_detail);

        closeButton.setOnClickListener(this);
        descView.setOnClickListener(this);

        flowAdapter = new MyWalletFlowAdapter(this, historyList.getRecyclerView());
        flowAdapter.setLoadMoreEnabled(true);
        // Pull-to-refresh is off, so the list only grows through load-more.
        historyList.setRefreshEnabled(false);
        historyList.setAdapter(flowAdapter);
        historyList.setListener(new CoinDetailScrollListener(this));

        // The empty view is only configured here; onFetchCoinFlow decides whether it is visible.
        emptyView.setState((short) 0);
        emptyView.setIconResource(R.drawable.blankpage_nonetwork);
        emptyView.setMessage(getString(R.string.coin_no_coin_history));

        // Starting from an empty cursor makes the first response replace the adapter data rather
        // than append to it.
        nextOffset = "";
        flowRequest = new CoinFlowPresenter(this);
        // Must come after the presenter is created, because loadNextPage uses it directly.
        loadNextPage();
    }

    /**
     * Requests the page at nextOffset, unless it is "-1" (the last page was reached) or a requested
     * page has not come back yet.
     */
    void loadNextPage() {
        // For example, once a response has set the cursor to "-1", scroll callbacks do nothing.
        // While pageLoading is true, repeated callbacks send no duplicate request.
        if (!"-1".equals(nextOffset) && !pageLoading) {
            pageLoading = true;
            flowRequest.loadCoinFlow(CoinTypeEnum.GAME_COIN, nextOffset);
        }
    }

    @Override
    public void onFetchCoinFlow(List<CoinFlowItem> items, String nextOffset, int action) {
        // Only responses with action 1 are applied. Any other action returns without touching the
        // list, the cursor or pageLoading.
        if (action != 1) {
            return;
        }
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("CoinDetailActivity",
                    StringBuilderHelper.newBuilder("onFetchCoinFlow size:").append((items == null ? 0 : items.size())).append("  nextOffset = ").append(nextOffset).toString());
        }
        // The parameter shadows the field, so this.nextOffset still holds the offset of the
        // request being answered. An empty page shows the empty view only when it was the first
        // page; an empty later page leaves the list as it is.
        if (items != null && items.size() > 0) {
            emptyView.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(this.nextOffset)) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // An empty offset means this page replaces the list instead of extending it
        if (TextUtils.isEmpty(this.nextOffset)) {
            // For example, the first response (offset "") calls setData, and a later one (offset
            // "20") calls addData.
            flowAdapter.setData(items);
        } else {
            flowAdapter.addData(items);
        }
        // Stored only after the set-or-add choice, because that choice reads the old value.
        this.nextOffset = nextOffset;
        // Cleared last, so the next scroll callback can request the following page.
        pageLoading = false;
    }

    @Override
    public LifecycleTransformer bindLifecycle(ActivityEvent event) {
        // Ties subscriptions to the given activity event through RxLifecycle's bindUntilEvent.
        return bindUntilEvent(event);
    }

    /**
     * Uses an explicit intent with no extras; the caller's context starts the activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CoinDetailActivity.class));
    }
}
