/*
 * Shows the signed-in user's lottery history as a paged list, with a swipe-to-refresh gesture and
 * a loading footer at the bottom. Each page request goes through the presenter with the current
 * offset, and the result comes back through setLotteryHistory, which either replaces or extends
 * the adapter's list and stores the next offset. A pull-to-refresh clears the offset to start
 * over, while a snap of the list asks for the next page. Paging stops when the stored offset
 * equals "-1".
 */
package com.aldalin.sixgame.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.kwai.chat.components.appbiz.statusbar.StatusBarManager;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import app.ui.recycler.ScrollHelper;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshLayout;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.coin.adapter.CoinLotteryHistoryAdapter;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryHistoryBridge;
import com.aldalin.sixgame.coin.data.CoinMyLotteryHistoryData;
import com.aldalin.sixgame.coin.presenter.CoinLotteryHistoryPresenter;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CoinLotteryHistoryActivity extends BaseFragmentActivity implements ICoinLotteryHistoryBridge, View.OnClickListener {
    //控件
    private BaseImageView ivBack;
    private MySwipeRefreshListView lvHistory;
    private GlobalEmptyView loadingView;
    private View lvFooterView;

    /**
     * Paging cursor: null means the next result is the first page and replaces the list; any other
     * value is sent to fetch the following page; "-1" means nothing is left to load.
     */
    private String lvNextOffSet = null;

    private CoinLotteryHistoryPresenter presenter;
    private CoinLotteryHistoryAdapter adapterHistory;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CoinLotteryHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bridge hook that lets the presenter tie its Rx streams to this activity's lifecycle; the
     * cast is unchecked because bindToLifecycle is typed by activity event.
     */
    @Override
    public <T> LifecycleTransformer<T> myBindToLifecycle() {
        return (LifecycleTransformer<T>) bindToLifecycle();
    }

    @Override
    public LifecycleTransformer myBindUntilEvent(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (view == ivBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setTranslucentStatusOnEnable(this);
        StatusBarManager.setStatusBarDarkMode(this, true);
        setContentView(R.layout.coin_activity_lottery_history);

        initViews();
        initData();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_coin_lottery_history_back);
        lvHistory = findViewById(R.id.lv_coin_lottery_history);
        // Inflated against the list so its layout params resolve, but not attached, because the
        // adapter adds it as its footer in initData.
        lvFooterView = LayoutInflater.from(this).inflate(R.layout.coin_lottery_history_footer, lvHistory,false);
        loadingView = lvFooterView.findViewById(R.id.gev_coin_lottery_history);
        loadingView.setState((short) 1);
        ivBack.setOnClickListener(this);
        lvHistory.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != presenter) {
                    // Clearing the cursor before the request makes setLotteryHistory replace the
                    // list instead of appending to it.
                    lvNextOffSet = null;
                    presenter.getLotteryHistoryList(lvNextOffSet);
                }
            }
        });

        lvHistory.setListener(new ScrollHelper.SnapCallback() {
            @Override
            public void onSettled(RecyclerView parent) {

            }

            @Override
            public void onSnapped(RecyclerView parent) {
                // A snap of the list is the only trigger for loading further pages.
                loadMoreWithFooter();
            }

            @Override
            public int currentPosition() {
                return 0;
            }

            @Override
            public void onDismissed(RecyclerView parent) {

            }
        });
    }


    private void initData() {
        presenter = new CoinLotteryHistoryPresenter(this);
        adapterHistory = new CoinLotteryHistoryAdapter(this, lvHistory.getRecyclerView(), presenter);
        lvHistory.setAdapter(adapterHistory);
        // The footer holds the loading view, so it is visible under the rows until the first
        // result hides it.
        adapterHistory.setFooterView(lvFooterView);
        lvNextOffSet = null;
        presenter.getLotteryHistoryList(lvNextOffSet);
    }

    @Override
    public void setLotteryHistory(CoinMyLotteryHistoryData data) {
        // A null result is ignored, leaving the refresh spinner, footer and cursor as they were.
        if(null == data) return;
        lvHistory.setRefreshing(false);//停止下拉刷新
        loadingView.setVisibility(View.GONE);
        // The old cursor decides the mode, e.g. first call with null sets the rows, and the
        // returned nextOffset "20" makes the next snap request "20" and append.
        if (lvNextOffSet == null) {
            adapterHistory.setDataList(data.lotteryHistoryItems);
        } else {
            adapterHistory.addDataList(data.lotteryHistoryItems);
        }
        // Must run after the branch above, since that branch reads the cursor of the request just
        // answered.
        lvNextOffSet = data.nextOffset;
    }

    private boolean hasMore() {
        // A null cursor also counts as more, so this is true before the first page arrives.
        return !"-1".equals(lvNextOffSet);
    }

    private void loadMoreWithFooter() {
        // An empty list does not page, so a snap before the first result, or on an empty history,
        // sends no offset request.
        if (hasMore() && null != adapterHistory && adapterHistory.getDataCount() != 0) {
            if (null != loadingView) {
                loadingView.setVisibility(View.VISIBLE);
            }
            loadMore();
        }
    }

    private void loadMore() {
        // Skipping while a request is in flight keeps the same cursor from being sent twice and
        // its page appended twice.
        if (hasMore() && !presenter.isLoadingHistoryData()) {
            if (null != presenter) {
                presenter.getLotteryHistoryList(lvNextOffSet);
            }
        }
    }
}
