/*
 * Shows the user's withdrawable and in-progress coin balances, lets them pick an amount from a
 * grid, and hands the withdrawal to the pay gateway's PayManager. onCreate builds the views and a
 * WithdrawPresenter, then asks it for withdraw info. The presenter answers through
 * onFetchWithdrawInfo, which stores the available amount, account group key and provider string
 * that the withdraw button later reads. A tap on the button checks the selected amount against
 * that stored balance before realWithdraw builds the request URL. A successful withdrawal triggers
 * a fresh info request so the balances update.
 */
package com.aldalin.sixgame.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import com.kwai.chat.components.appbiz.statusbar.StatusBarManager;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshGridView;
import app.log.Logger;
import com.aldalin.sixgame.coin.adapter.WithdrawAdapter;
import com.aldalin.sixgame.coin.bridge.IWithdrawBridge;
import com.aldalin.sixgame.coin.data.CoinWithdrawInfoResponseData;
import com.aldalin.sixgame.coin.data.CoinWithdrawItem;
import com.aldalin.sixgame.coin.enums.WithdrawProviderEnum;
import com.aldalin.sixgame.coin.events.WithdrawSuccEvent;
import com.aldalin.sixgame.coin.presenter.WithdrawPresenter;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.debug.ServerEnvironmentManager;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.login.PhoneBindActivity;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.SixGameCommonAlertDialog;
import com.aldalin.sixgame.core.ui.SixGameRichTextAlertDialog;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.core.utils.CoinUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gateway.pay.api.WithdrawCallback;

import java.util.List;

/**
 * Implements IWithdrawBridge so the presenter can hand back withdraw info and obtain a lifecycle
 * transformer from this screen.
 */
public class WithdrawActivity extends BaseActivity implements IWithdrawBridge{

    private static final String TAG = "WithdrawActivity";

    private BaseImageView imgClose;

    /**
     * Routes the three clickable views by id; a click on any other view id does nothing.
     */
    private View.OnClickListener clickListener = new AvoidFastDoubleClickViewOnClickListener() {
        @Override
        public void onAvoidFastDoubleClick(View view) {
            if (view.getId() == R.id.img_withdraw_close) {
                finish();
            } else if (view.getId() == R.id.txt_withdraw_desc) {
                showRulesDesc();
            } else if (view.getId() == R.id.txt_withdraw_btn) {
                withdraw();
            }
        }
    };

    private BaseTextView tvDesc;

    private BaseTextView tvAvailable;
    private BaseTextView tvProcessing;

    private MySwipeRefreshGridView gradView;
    private WithdrawAdapter adapter;

    private BaseTextView tvWithdraw;

    /**
     * Balance from the last onFetchWithdrawInfo. It stays 0 until the first response, so before
     * then any positive selection fails the balance check in withdraw.
     */
    private long availableAmount;
    /**
     * Both stay null until withdraw info arrives, and realWithdraw opens nothing while either is
     * empty.
     */
    private String accountGroupKey;
    private String providers;

    private WithdrawPresenter presenter;

    /**
     * Returns a transformer that ends a stream when the activity reaches DESTROY, exposed through
     * IWithdrawBridge so the withdraw-info request is tied to this screen's lifetime.
     */
    @Override
    public LifecycleTransformer<CoinWithdrawInfoResponseData> bindUntilEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setTranslucentStatusOnEnable(this);
        StatusBarManager.setStatusBarDarkMode(this, true);
        // Order matters here: the layout must be set before initWidgets looks up views, and
        // initWidgets must create the presenter before requestData uses it.
        setContentView(R.layout.coin_activity_withdraw);
        Intent intent=getIntent();
        initData(intent);
        initWidgets(savedInstanceState);
        requestData();
    }
    private void initData(Intent intent) {

    }
    private void initWidgets(Bundle savedInstanceState) {

        // Created before the other widget work because requestData and the success callback both
        // call into it.
        presenter = new WithdrawPresenter(this);

        imgClose = findViewById(R.id.img_withdraw_close);
        tvDesc = findViewById(R.id.txt_withdraw_desc);
        tvAvailable = findViewById(R.id.txt_withdraw_available_count);
        tvProcessing = findViewById(R.id.txt_withdraw_processing_count);
        tvWithdraw = findViewById(R.id.txt_withdraw_btn);

        imgClose.setOnClickListener(clickListener);
        tvDesc.setOnClickListener(clickListener);
        tvWithdraw.setOnClickListener(clickListener);

        gradView = findViewById(R.id.grid_withdraw_sel_amount);

        // The adapter holds the selectable amounts and the current selection that withdraw reads.
        adapter = new WithdrawAdapter(this, gradView.getRecyclerView());

        // Pull-to-refresh is off, so the grid only changes when onFetchWithdrawInfo hands it a new
        // list.
        gradView.setEnableRefresh(false);
        gradView.setAdapter(adapter);

        gradView.getRecyclerView().addItemDecoration(new WithdrawAdapter.SpaceItemDecoration());
    }

    /**
     * Opens the withdrawal page only for users with a third-party account; everyone else is sent
     * to phone binding instead. The URL is the environment's base address plus a fixed path,
     * followed by accountGroupKey, providers and withdrawAmount as query parameters in that order.
     * If either of the first two is empty, nothing is opened and no callback runs.
     */
    private void realWithdraw(long withdrawAmount) {
        if(AccountManager.getInstance().hasThirdPartyAccount()){
            StringBuilder url = new StringBuilder();
            url.append(ServerEnvironmentManager.isTestingEnvironment() ? "https://paygw-web.test.gifshow.com" : "https://www.kuaishoupay.com");

            if (!TextUtils.isEmpty(accountGroupKey) && !TextUtils.isEmpty(providers)) {
                url.append("/kspay/account/withdraw/index.html#/index?");

                url.append("accountGroupKey=");
                url.append(accountGroupKey);

                url.append("&");
                url.append("providers=");
                url.append(providers);

                url.append("&");
                url.append("withdrawAmount=");
                url.append(withdrawAmount);

                Logger.logWarn(TAG, "withdraw url = " + url.toString());

                PayManager.getInstance().withdraw(WithdrawActivity.this, url.toString(), new WithdrawCallback() {
                    @Override
                    public void onWithdrawSuccess(@NonNull String result) {
                        Logger.logWarn(TAG, "onWithdrawSuccess -- " + result);

                        // After a success, waits 1.5 seconds on the UI handler, then re-requests
                        // withdraw info so the balances redraw, and posts WithdrawSuccEvent for
                        // other listeners.
                        getActivityCommonLogicDelegate().postDelayedInUIHandler(() -> {
                            presenter.requestWithdrawInfo();
                            EventBusHelper.post2(new WithdrawSuccEvent());
                        }, 1500L);
                    }

                    // Cancel and failure are only logged; the stored balance and the grid
                    // selection are left as they were.
                    @Override
                    public void onWithdrawCancel(@NonNull String result) {
                        Logger.logWarn(TAG, "onWithdrawCancel -- " + result);
                    }

                    @Override
                    public void onWithdrawFailure(int reason, String msg) {
                        Logger.logWarn(TAG, "onWithdrawFailure -- " + msg);
                    }
                });
            }
        }else{
            PhoneBindActivity.launch(this);
        }
    }

    private void requestData() {
        presenter.requestWithdrawInfo();
    }

    /**
     * Shows a non-cancelable rules dialog that only its neutral button closes.
     */
    private void showRulesDesc() {
        new SixGameRichTextAlertDialog(this)
                .setCancelAble(false)
                .setDialogTitle(R.string.coin_withdraw_desc)
                .setMessage(R.string.coin_withdraw_desc_detail)
                .setNeutralButton(R.string.dlg_btn_neutral_default, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClickButton(SixGameCommonAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Accepts any Context and starts the activity with no extras, which matches initData reading
     * nothing from the intent.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Makes a three-way check on the adapter's selected amount. A negative value means nothing is
     * selected and shows a hint. More than availableAmount shows the balance dialog. Anything else
     * goes on to realWithdraw. Example: with availableAmount 500, a selection of 800 takes the
     * second branch, while 300 reaches realWithdraw.
     */
    private void withdraw() {
        if(adapter != null){
            long withdrawAmount = adapter.getSelectedWithdrawAmount();
            if(withdrawAmount < 0){
                new SixGameCommonAlertDialog(this)
                        .setCancelAble(false)
                        .setDialogTitle(R.string.coin_withdraw_tip_dlg_title)
                        .setMessage(R.string.coin_withdraw_without_select)
                        .setNeutralButton(R.string.dlg_btn_neutral_default, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClickButton(SixGameCommonAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }else if(withdrawAmount > availableAmount){
                new SixGameCommonAlertDialog(this)
                        .setCancelAble(false)
                        .setDialogTitle(R.string.coin_withdraw_tip_dlg_title)
                        .setMessage(R.string.coin_withdraw_lack_of_balance)
                        .setNegativeButton(R.string.dlg_btn_neutral_default, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClickButton(SixGameCommonAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.coin_go_to_get_coin, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClickButton(SixGameCommonAlertDialog dialog) {
                                // Posts a FinishActivityEvent before jumping to the game tab
                                // through the app's own scheme link.
                                EventBusHelper.post2(new FinishActivityEvent((byte) 0));
                                BizUtils.jump(WithdrawActivity.this, "sixgame://gototab?launchpage=gametab");
                            }
                        })
                        .show();
            }else{
                realWithdraw(withdrawAmount);
            }
        }
    }

    /**
     * Presenter callback. A null response changes nothing. Otherwise it refreshes both balance
     * labels through CoinUtils.convertMoneyToYuan and replaces the key and the provider string,
     * which providersToString flattens into the form realWithdraw puts into the URL. A null
     * withdraw list keeps the grid's previous items.
     */
    @Override
    public void onFetchWithdrawInfo(CoinWithdrawInfoResponseData infoResponseData) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "onFetchWithdrawInfo");
        }

        if (infoResponseData != null) {
            availableAmount = infoResponseData.availableAmount;
            tvAvailable.setText(CoinUtils.convertMoneyToYuan(availableAmount));
            tvProcessing.setText(CoinUtils.convertMoneyToYuan(infoResponseData.processingAmount));
            accountGroupKey = infoResponseData.accountGroupKey;
            providers = WithdrawProviderEnum.providersToString(infoResponseData.providers);
            List<CoinWithdrawItem> withdrawList = infoResponseData.withdrawList;
            if (withdrawList != null) {
                adapter.setData(withdrawList);
            }
        }
    }
}
