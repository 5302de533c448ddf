/*
 * Shows the result of a coin lottery: win or lose text, the bonus, the winner's avatar and bet
 * count. The result arrives as a Parcelable intent extra set by the static startActivity, is read
 * once in initData and rendered by setLotteryResult, which also logs a statistics event. The
 * button hands off to the presenter, and the bridge method finishActivity closes the screen. Views
 * must exist before rendering, so initViews runs before initData.
 */
package com.aldalin.sixgame.coin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kwai.chat.components.appbiz.statusbar.StatusBarManager;
import app.context.AppContext;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.coin.bridge.ICoinLotteryResultBridge;
import com.aldalin.sixgame.coin.data.LotteryResultData;
import com.aldalin.sixgame.coin.presenter.CoinLotteryResultPresenter;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

/**
 * 开奖啦
 */
public class CoinLotteryResultActivity extends BaseFragmentActivity implements ICoinLotteryResultBridge {
    /**
     * Extra key shared by startActivity, which writes the result, and initData, which reads it
     * back.
     */
    private static final String PARAM_LOTTERY_RESULT_DATA = "paramLotteryResultData";

    private BaseTextView tvMessage;
    private BaseTextView tvAward;
    private SixgameDraweeView dvUserImg;
    private BaseTextView tvPayNum;
    private BaseTextView btnResult;

    private CoinLotteryResultPresenter presenter;

    @Override
    public <T> LifecycleTransformer<T> myBindToLifecycle() {
        return (LifecycleTransformer<T>) bindToLifecycle();
    }

    @Override
    public LifecycleTransformer myBindUntilEvent(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setTranslucentStatusOnEnable(this);
        StatusBarManager.setStatusBarDarkMode(this, true);

        setContentView(R.layout.coin_activity_lottery_result);

        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        // Zero animation resources turn off the window transition when this screen leaves or
        // returns.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        overridePendingTransition(0, 0);
        super.onResume();
    }

    private void initViews() {
        tvMessage = findViewById(R.id.tv_coin_lottery_result_message);
        tvAward = findViewById(R.id.tv_coin_lottery_result_award);
        dvUserImg = findViewById(R.id.dv_coin_lottery_result_user_img);
        tvPayNum = findViewById(R.id.tv_coin_lottery_result_pay_num);
        btnResult = findViewById(R.id.btn_coin_lottery_result);

        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter clears the result badge; closing goes through the finishActivity
                // bridge method rather than finish here.
                presenter.clearLotteryResultBadgeAndFinish();
            }
        });
    }

    private void initData() {
        presenter = new CoinLotteryResultPresenter(this);
        Intent intent = getIntent();
        // With no intent or no extra the screen keeps its layout defaults, yet the button still
        // works.
        if (null == intent) return;
        LotteryResultData data = intent.getParcelableExtra(PARAM_LOTTERY_RESULT_DATA);
        if (null != data) {
            setLotteryResult(data);
        }

    }

    /**
     * data must be non-null because its fields are read directly; the view check only stops
     * rendering before initViews has run.
     */
    public void setLotteryResult(LotteryResultData data) {
        if(null == tvMessage) return;
        // 1 = win, 2 = lose
        int result = data.iWin ? 1 : 2;
        // The action value is always 1 from this screen, and result is 1 for a win, 2 for a loss,
        // e.g. a losing ticket logs result "2", action "1".
        addLotteryResultPoint(data.lotteryId, result, 1);
        if (data.iWin) {
            tvMessage.setText(getString(R.string.coin_congratulation_for_win_lottery));
            btnResult.setText(getString(R.string.coin_get_the_award));
        } else {
            tvMessage.setText(getString(R.string.coin_lose_the_lottery));
            btnResult.setText(getString(R.string.dlg_btn_neutral_default));
        }
        // The bonus and bet count are numbers, so they are turned into strings before setting the
        // text, rather than being treated as resource ids.
        tvAward.setText(String.valueOf(data.bonus));
        dvUserImg.setSmallImageUrl(data.winnerHeadUrl);
        tvPayNum.setText(String.valueOf(data.winnerBetNumber));
    }


    public void addLotteryResultPoint(String lotteryId, int result, int action) {
        // All three values are sent as strings under the LOTTERY_RESULT event.
        HashMap<String, String> map = new HashMap<>();
        map.put("lotteryId", lotteryId);
        map.put("result", String.valueOf(result));
        map.put("action", String.valueOf(action));
        Statistics.onEvent("LOTTERY_RESULT", map);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 跳转界面
     */
    public static void startActivity(LotteryResultData data) {
        Intent intent = new Intent(AppContext.getContext(), CoinLotteryResultActivity.class);
        // Android requires a new-task flag when an activity is started from a non-activity context
        // such as the application context used here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PARAM_LOTTERY_RESULT_DATA, data);
        AppContext.getContext().startActivity(intent);
    }
}
