/*
 * Shows the coin lottery screen as a two-column grid and acts as the view side of
 * CoinLotteryPresenter through ICoinLotteryBridge. onCreate styles the status bar, sets the layout
 * and wires the views. It then builds the presenter and adapter and starts a periodic refresh. The
 * presenter pushes data back through setCoinLotteryList and refreshLotteryItem, and a sticky
 * CoinLotteryResultPushEvent opens the result screen.
 */
package com.aldalin.sixgame.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.kwai.chat.components.appbiz.statusbar.StatusBarManager;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.aldalin.sixgame.coin.adapter.CoinLotteryAdapter;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryBridge;
import com.aldalin.sixgame.coin.data.CoinLotteryBetData;
import com.aldalin.sixgame.coin.data.CoinLotteryListData;
import com.aldalin.sixgame.coin.events.CoinLotteryResultPushEvent;
import com.aldalin.sixgame.coin.presenter.CoinLotteryPresenter;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.SixGameCommonAlertDialog;
import com.aldalin.sixgame.core.ui.SixGameRichTextAlertDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinLotteryActivity extends BaseFragmentActivity implements ICoinLotteryBridge, View.OnClickListener {

    private static final String TAG = "CoinLotteryActivity";
    private BaseImageView ivBack;
    private BaseImageView ivHistory;
    private BaseImageView ivExplain;
    private BaseRecyclerView rvLottery;

    private CoinLotteryPresenter presenter;
    private CoinLotteryAdapter adapter;

    /**
     * Must run after setContentView, or findViewById finds nothing. All three icons share this
     * activity as click listener, so onClick tells them apart by reference.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_coin_lottery_back);
        ivHistory = findViewById(R.id.iv_coin_lottery_history);
        ivExplain = findViewById(R.id.iv_coin_lottery_explain);
        rvLottery = findViewById(R.id.rv_coin_lottery);
        ivBack.setOnClickListener(this);
        ivHistory.setOnClickListener(this);
        ivExplain.setOnClickListener(this);
        rvLottery.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * The presenter comes first because the adapter takes it. The adapter is attached before
     * refresh starts, so the first list callback finds it set rather than being dropped by
     * setCoinLotteryList.
     */
    private void initData() {
        presenter = new CoinLotteryPresenter(this);
        //进入页
        presenter.addLotteryPagePoint(1);
        adapter = new CoinLotteryAdapter(this, rvLottery, presenter);
        rvLottery.setAdapter(adapter);
        //获取数据
        presenter.startRefreshWithIntervalTime(GlobalConfig.getRefreshInterval());
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CoinLotteryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setTranslucentStatusOnEnable(this);
        StatusBarManager.setStatusBarDarkMode(this, true);
        setContentView(R.layout.coin_activity_lottery);
        initViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == ivHistory) {
            presenter.addLotteryPagePoint(3);
            CoinLotteryHistoryActivity.startActivity(this);
        } else if (v == ivExplain) {
            showLotteryExplainDialog(this);
        }
    }

    /**
     * Sticky, so a result posted before this activity subscribed still arrives. Removing it after
     * use keeps it from opening the result screen again on a later subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CoinLotteryResultPushEvent event) {
        if (event == null) {
            return;
        }
        CoinLotteryResultActivity.startActivity(event.lotteryResultData);
        EventBusHelper.removeSticky(event);
    }


    @Override
    public void setCoinLotteryList(CoinLotteryListData data) {
        // A call before initData sets the adapter is dropped; data itself must be non-null.
        if (adapter == null) {
            return;
        }
        adapter.setDataList(data.lotteryItems);
    }

    @Override
    public void refreshLotteryItem(CoinLotteryBetData data, int position) {
        if (rvLottery == null) {
            return;
        }
        adapter.refreshItem(data.lotteryItem, position);
    }

    /**
     * 显示摇奖说明Dialog
     *
     * @param context
     */
    private void showLotteryExplainDialog(Context context) {
        if (context == null) {
            return;
        }

        new SixGameRichTextAlertDialog(context)
                .setCancelAble(false)
                .setDialogTitle(R.string.coin_lottery_explain)
                .setMessage(R.string.coin_lottery_desc_detail)
                .setNeutralButton(R.string.dlg_btn_neutral_default, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClickButton(SixGameCommonAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public <T> LifecycleTransformer<T> myBindToLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public LifecycleTransformer myBindUntilEvent(ActivityEvent event) {
        return bindUntilEvent(event);
    }
}
