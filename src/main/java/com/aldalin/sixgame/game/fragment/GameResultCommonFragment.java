/*
 * Builds the end-of-game result screen by inflating either a victory layout or a not-victory
 * layout into the base fragment's container, then filling its score, coin, description and two
 * buttons. requestGameResult either handles a drop-out entirely here or records the current coin
 * balance in startTime and defers to the base class. onResultReady then picks texts, visibility
 * and the two button actions from resultType, visitor status, the ad entry flag and the
 * reward-limit code. onClick debounces taps and forwards them to positiveClickListener or
 * negativeClickListener, so a button's behavior changes by reassigning those fields, not the view
 * listeners. After login or a watched ad, a coin pick goes to the presenter; showPickCoinResult
 * then plays the coin animation with coinAnimCallback, or falls back to the default buttons.
 */
package com.aldalin.sixgame.game.fragment;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common.media.MediaManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.PickCoinResult;
import app.context.AppContext;
import app.ui.resids.CommonUtils;
import app.log.Logger;
import app.toast.ToastUtils;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;

import java.util.HashMap;
import java.util.Map;

public class GameResultCommonFragment extends BaseGameResultFragment implements View.OnClickListener {

    static {
        CommonUtils.dpToPx(AppContext.getContext(), 30f);
    }

    /**
     * 18 dp converted to pixels once, when the class loads; used as both width and height of the
     * ad icon on the victory positive button.
     */
    private static final int ICON_SIZE = CommonUtils.dpToPx(AppContext.getContext(), 18f);
    /**
     * Gap in pixels (5 dp) between the ad icon and the button text.
     */
    private static final int ICON_PADDING = CommonUtils.dpToPx(AppContext.getContext(), 5f);

    /**
     * Victory views, assigned only by initVictoryViews and null until then. Whether these or the
     * not-victory views are non-null decides which branch setButtonsClickable and
     * showDefaultButtons take.
     */
    private ConstraintLayout victoryOuterLayout;
    private LottieAnimationView victoryAnimView;
    private BaseTextView victoryScoreText;
    private LinearLayout victoryCoinLayout;
    BaseTextView victoryCoinText;
    private BaseTextView victoryDescText;
    private RaisedTextView victoryPositiveButton;
    private BaseTextView victoryNegativeButton;

    /**
     * Not-victory views, used for draws, losses and drop-outs, assigned only by
     * initNotVictoryViews. They take priority over the victory views wherever both are checked.
     */
    private ConstraintLayout notVictoryOuterLayout;
    private LottieAnimationView notVictoryAnimView;
    private ConstraintLayout notVictoryContainer;
    private BaseTextView notVictoryScoreText;
    private LinearLayout notVictoryCoinLayout;
    private BaseTextView notVictoryCoinText;
    private BaseTextView notVictoryDescText;
    private RaisedTextView notVictoryPositiveButton;
    private BaseTextView notVictoryNegativeButton;

    /**
     * Holds the coin balance read in requestGameResult. showPickCoinResult adds the picked coins
     * to it to build the total passed to the animation.
     */
    private long startTime;
    /**
     * Action for whichever positive button is inflated. Each result branch reassigns it, and
     * onClick skips the tap while it is null.
     */
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;
    /**
     * Assigned right after a coin pick is requested (after login or after an ad) and handed to the
     * coin animation dialog in showPickCoinResult.
     */
    GainCoinAnimationDialogFragment.CoinAnimationListener coinAnimCallback;

    private View.OnClickListener createRewardListener(boolean mustHandler) {
        // Used with true when no ad entry is shown, and with false on the negative button when the
        // ad offer is also on screen.
        return new GameResultDoubleClickListener(this, mustHandler);
    }

    private View.OnClickListener createExtraRewardListener(boolean mustHandler) {
        // Used for the ad-backed reward button: with true when only extra coins remain, and with
        // false when the full ad reward is offered.
        return new GameResultButtonClickListener(this, mustHandler);
    }

    private View.OnClickListener createRetryListener() {
        return new CommonPlayAgainListener(this);
    }

    private void initNotVictoryViews() {
        // With attachToRoot true, inflate returns the container itself, so the findViewById calls
        // below search the whole container, not only this layout.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.game_fragment_result_common_not_victory, (ViewGroup) container, true);
        notVictoryOuterLayout = parent.findViewById(R.id.cl_outer_game_result_common_not_victory);
        notVictoryAnimView = parent.findViewById(R.id.lav_start_anim_game_result_common_not_victory);
        notVictoryContainer = parent.findViewById(R.id.cl_container_game_result_common_not_victory);
        notVictoryScoreText = parent.findViewById(R.id.tv_score_game_result_common_not_victory);
        notVictoryCoinLayout = parent.findViewById(R.id.ll_coin_game_result_common_not_victory);
        notVictoryCoinText = parent.findViewById(R.id.tv_coin_game_result_common_not_victory);
        notVictoryDescText = parent.findViewById(R.id.tv_desc_game_result_common_not_victory);
        notVictoryPositiveButton = parent.findViewById(R.id.tv_positive_game_result_common_not_victory);
        notVictoryNegativeButton = parent.findViewById(R.id.tv_negative_game_result_common_not_victory);
        // The coin amount uses the typeface from SixGameUtils, loaded with the base fragment's
        // context.
        notVictoryCoinText.setTypeface(SixGameUtils.loadAltsTypeface(context));
        // Both buttons route through this fragment's onClick, which decides by view id which
        // listener field to run.
        notVictoryPositiveButton.setOnClickListener(this);
        notVictoryNegativeButton.setOnClickListener(this);
    }

    private void initVictoryViews() {
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.game_fragment_result_common_victory, (ViewGroup) container, true);
        victoryOuterLayout = parent.findViewById(R.id.cl_outer_game_result_common_victory);
        victoryAnimView = parent.findViewById(R.id.lav_start_anim_game_result_common_victory);
        victoryScoreText = parent.findViewById(R.id.tv_score_game_result_common_victory);
        victoryCoinLayout = parent.findViewById(R.id.ll_coin_game_result_common_victory);
        victoryCoinText = parent.findViewById(R.id.tv_coin_game_result_common_victory);
        victoryDescText = parent.findViewById(R.id.tv_desc_game_result_common_victory);
        victoryPositiveButton = parent.findViewById(R.id.tv_positive_game_result_common_victory);
        victoryNegativeButton = parent.findViewById(R.id.tv_negative_game_result_common_victory);
        victoryCoinText.setTypeface(SixGameUtils.loadAltsTypeface(context));
        victoryPositiveButton.setOnClickListener(this);
        victoryNegativeButton.setOnClickListener(this);
    }

    @Override
    protected void onResultReady(@NonNull GameResult gameResult) {
        // 1 takes the victory layout, 2 the draw styling, and 3 and 6 share the fail styling. Any
        // other value inflates nothing, and only the flow-id check after the switch can still run.
        switch (resultType) {
            case 1: {
                SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_win.mp3");
                initVictoryViews();
                // Runs the win animation on the freshly inflated views, so initVictoryViews must
                // come first or these fields are still null.
                playResultAnimation(victoryOuterLayout, victoryAnimView, "lottie/game_result_victory.json", "lottie_img/game_result_victory");

                if (gameResult.isShowScore()) {
                    victoryScoreText.setVisibility(View.VISIBLE);
                    // The score line joins the score string and its unit, then formats them into a
                    // localized string.
                    victoryScoreText.setText(getString(R.string.game_get_score_how_much, gameResult.getScoreStr() + gameResult.getUnit()));
                } else {
                    victoryScoreText.setVisibility(View.GONE);
                }

                // 胜利时初始显示的 coin
                if (AccountManager.getInstance().isVisitor() || !gameResult.getGameAd().getShowAdEntry()) {
                    victoryCoinText.setText(String.valueOf(gameResult.getIncentiveCoin()));
                } else {
                    victoryCoinText.setText(String.valueOf(gameResult.getIncentiveCoinIfViewedAd()));
                }

                // 游客点击登录
                if (AccountManager.getInstance().isVisitor()) {
                    // The visitor keeps the coin amount in view, but both actions become login or
                    // retry. No reward listener is set until setAfterLogin runs.
                    victoryDescText.setVisibility(View.GONE);
                    victoryPositiveButton.setText(getString(R.string.game_login_receive_coin));
                    victoryNegativeButton.setText(getString(R.string.game_give_up_reward));
                    positiveClickListener = new CommonLoginClickListener((this));
                    negativeClickListener = new CommonRetryListener((this));
                    // 金币未达上限
                } else if (gameResult.getRewardReachLimit() != 2 && (gameResult.getGameAd().getShowAdEntry() || gameResult.getRewardReachLimit() != 1)) {
                    if (!gameResult.getGameAd().getShowAdEntry()) { // 无广告
                        // Without an ad entry only one action exists, so the negative button is
                        // hidden and only the positive listener is assigned.
                        victoryNegativeButton.setVisibility(View.GONE);
                        victoryPositiveButton.setText(getString(R.string.game_get_reward, gameResult.getIncentiveCoin()));
                        positiveClickListener = createRewardListener(true);
                    } else { // 广告入口展示
                        if (gameResult.getRewardReachLimit() == 1) { // 额外金币未达上限
                            // Only the ad bonus is still available, so the coin row is swapped for
                            // a description explaining the daily limit.
                            victoryCoinLayout.setVisibility(View.GONE);
                            victoryDescText.setVisibility(View.VISIBLE);
                            victoryDescText.setText(R.string.game_coin_to_limit_today_only_extra_award);
                            victoryPositiveButton.setText(getString(R.string.game_extra_reward_coin, gameResult.getIncentiveCoinIfViewedAd()));

                            // Tips modes 2 and 3 get the game_color_FDFF47 border and mode 1 gets
                            // white. Any other mode leaves the border unchanged.
                            switch (gameResult.getTipsMode()) {
                                case 2:
                                case 3:
                                    victoryPositiveButton.setBorderColor(getBaseActivity().getResources().getColor(R.color.game_color_FDFF47));
                                    break;
                                case 1:
                                    victoryPositiveButton.setBorderColor(getBaseActivity().getResources().getColor(R.color.white));
                                    break;
                            }
                            victoryPositiveButton.setIcon(getBaseActivity().getResources().getDrawable(R.drawable.game_pop_mov_red), ICON_SIZE, ICON_SIZE, ICON_PADDING);
                            victoryNegativeButton.setText(getString(R.string.game_give_up_reward));

                            positiveClickListener = createExtraRewardListener(true);
                            negativeClickListener = new CommonRetryListener(this);

                            // The ad entry was just shown on this path, so it is reported here.
                            // The path without an ad entry does not report it.
                            reportAdEntryShow();
                        } else {
                            // Nothing is capped: the positive button offers the full ad-boosted
                            // amount, and the negative button takes only the base coins.
                            victoryCoinLayout.setVisibility(View.VISIBLE);
                            victoryDescText.setVisibility(View.GONE);
                            victoryPositiveButton.setText(getString(R.string.game_reward_all_coin, gameResult.getIncentiveCoinIfViewedAd()));

                            switch (gameResult.getTipsMode()) {
                                case 2:
                                case 3:
                                    victoryPositiveButton.setBorderColor(getBaseActivity().getResources().getColor(R.color.game_color_FDFF47));
                                    break;
                                case 1:
                                    victoryPositiveButton.setBorderColor(getBaseActivity().getResources().getColor(R.color.white));
                                    break;
                            }
                            victoryPositiveButton.setIcon(getBaseActivity().getResources().getDrawable(R.drawable.game_pop_mov_red), ICON_SIZE, ICON_SIZE, ICON_PADDING);
                            positiveClickListener = createExtraRewardListener(false);
                            victoryNegativeButton.setText(getString(R.string.game_only_get_reward, gameResult.getIncentiveCoin()));
                            negativeClickListener = createRewardListener(false);

                            reportAdEntryShow();
                        }
                    }
                } else { // 总金币已达到上限
                    // The daily total is reached, so the coin row is replaced by the limit message
                    // and the buttons fall back to play again and go home.
                    victoryCoinLayout.setVisibility(View.GONE);
                    victoryDescText.setVisibility(View.VISIBLE);
                    victoryDescText.setText(R.string.game_coin_to_limit_today);
                    showDefaultButtons();
                }
                break;
            }
            case 2:
            case 3:
            case 6: {
                initNotVictoryViews();
                // The draw uses a purple background and matching text color on the positive
                // button. 3 and 6 use the grey background and the fail animation and sound.
                if (resultType == 2) {
                    SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_draw.mp3");
                    playResultAnimation(notVictoryOuterLayout, notVictoryAnimView, "lottie/game_result_draw.json", "lottie_img/game_result_draw");
                    notVictoryContainer.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.game_result_bg_purple));
                    notVictoryPositiveButton.setTextColor(getResources().getColor(R.color.game_color_9347ff));
                } else {
                    // 输了
                    SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_lose.mp3");
                    playResultAnimation(notVictoryOuterLayout, notVictoryAnimView, "lottie/game_result_fail.json", "lottie_img/game_result_fail");
                    notVictoryContainer.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.game_result_bg_grey));
                    notVictoryPositiveButton.setTextColor(getResources().getColor(R.color.game_color_8DA1AE));
                }

                if (gameResult.isShowScore()) {
                    notVictoryScoreText.setVisibility(View.VISIBLE);
                    notVictoryScoreText.setText(getString(R.string.game_get_score_how_much, gameResult.getScoreStr() + gameResult.getUnit()));
                } else {
                    notVictoryScoreText.setVisibility(View.GONE);
                }

                // The not-victory layout always shows the base incentive coins. It has no
                // ad-boosted amount.
                notVictoryCoinText.setText(String.valueOf(gameResult.getIncentiveCoin()));
                // 游客点击登录
                if (AccountManager.getInstance().isVisitor()) {
                    notVictoryDescText.setVisibility(View.GONE);
                    notVictoryPositiveButton.setText(getString(R.string.game_login_receive_coin));
                    notVictoryNegativeButton.setText(getString(R.string.game_give_up_reward));
                    positiveClickListener = new CommonLoginClickListener((this));
                    negativeClickListener = new CommonRetryListener((this));
                    // 金币未达上限
                } else if (gameResult.getRewardReachLimit() != 1 && gameResult.getRewardReachLimit() != 2) {
                    notVictoryCoinLayout.setVisibility(View.VISIBLE);
                    notVictoryDescText.setVisibility(View.GONE);
                    notVictoryPositiveButton.setText(getString(R.string.game_reward_and_play_again, gameResult.getIncentiveCoin()));
                    notVictoryNegativeButton.setText(getString(R.string.game_go_back_to_home));
                    // The positive action here collects the coins and restarts, and the negative
                    // action exits.
                    positiveClickListener = new GameResultRestartListener(this);
                    negativeClickListener = new CommonExitListener(this);
                    // 总金币已达到上限
                } else {
                    notVictoryCoinLayout.setVisibility(View.GONE);
                    notVictoryDescText.setVisibility(View.VISIBLE);
                    notVictoryDescText.setText(R.string.game_coin_to_limit_today);

                    showDefaultButtons();
                }
                break;
            }
            default:
                break;
        }

        // A logged-in user without an incentive flow id only gets the default buttons
        if (!AccountManager.getInstance().isVisitor() && TextUtils.isEmpty(gameResult.getCoinIncentiveFlowId())) {
            Logger.logError("GameResultCommonFragment", "gameResult IncentiveFlowId=null");
            // Runs after the switch, so it replaces the texts and listeners any branch above
            // chose. TextUtils.isEmpty treats both null and "" as missing.
            showDefaultButtons();
        }

    }

    /**
     * Only one layout is inflated per result. The check uses the positive button alone, since the
     * negative button is inflated with it.
     */
    public void setButtonsClickable(boolean clickable) {
        // Logs at error level even though this is a routine state change.
        Logger.logError("GameResultCommonFragment", "setBtnEnableClick:" + clickable);

        if (notVictoryPositiveButton != null) {
            notVictoryPositiveButton.setClickable(clickable);
            notVictoryNegativeButton.setClickable(clickable);
        } else if (victoryPositiveButton != null) {
            victoryPositiveButton.setClickable(clickable);
            victoryNegativeButton.setClickable(clickable);
        }
    }

    @Override
    public void onClick(View v) {

        // When FastDoubleClickJudgeManager reports a repeat within 1000 ms, the tap is dropped
        // before any listener runs.
        if (FastDoubleClickJudgeManager.isFastDoubleClick(1000L)) {
            return;
        }

        // Victory and not-victory ids map to the same listener fields, so one pair of fields
        // serves whichever layout was inflated.
        switch (v.getId()) {
            case R.id.tv_positive_game_result_common_victory:
            case R.id.tv_positive_game_result_common_not_victory:
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(v);
                }
                break;
            case R.id.tv_negative_game_result_common_victory:
            case R.id.tv_negative_game_result_common_not_victory:
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(v);
                }
                break;
            default:
        }
    }

    @Override
    protected void requestGameResult() {
        // A player who dropped out gets a fixed fail screen with no reward. resultType becomes 4,
        // which onResultReady's switch does not handle.
        if (isDropOut) {
            resultType = 4;
            // Reports the page view here, because this path returns before the base request runs.
            reportResultPageShow2();

            SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_result_lose.mp3");
            initNotVictoryViews();
            playResultAnimation(notVictoryOuterLayout, notVictoryAnimView, "lottie/game_result_fail.json", "lottie_img/game_result_fail");
            notVictoryContainer.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.game_result_bg_grey));
            // Coins and score are hidden. The description alone explains that dropping out earns
            // nothing.
            notVictoryCoinLayout.setVisibility(View.GONE);
            notVictoryScoreText.setVisibility(View.GONE);
            notVictoryDescText.setVisibility(View.VISIBLE);
            notVictoryDescText.setText(R.string.game_drop_out_no_reward);
            notVictoryPositiveButton.setTextColor(getBaseActivity().getResources().getColor(R.color.game_color_8DA1AE));
            // Visitors still get the login and give-up pair. Logged-in users get retry and go
            // home.
            if (AccountManager.getInstance().isVisitor()) {
                notVictoryPositiveButton.setText(getString(R.string.game_login_receive_coin));
                notVictoryNegativeButton.setText(getString(R.string.game_give_up_reward));
                positiveClickListener = new CommonLoginClickListener((this));
                negativeClickListener = new CommonRetryListener((this));
            } else {
                notVictoryPositiveButton.setText(getString(R.string.game_play_again));
                notVictoryNegativeButton.setText(getString(R.string.game_go_back_to_home));
                positiveClickListener = createRetryListener();
                negativeClickListener = new CommonExitListener(this);
            }
            // Returning here skips super.requestGameResult, so no result is fetched and
            // onResultReady does not run for a drop-out.
            return;
        }
        // The balance before the request is kept as the starting value that showPickCoinResult hands to
        // the coin animation, alongside the coin value the pick returns.
        startTime = CoinManager.getCoinBalance();
        // Must come after startTime is set, so the stored balance is the one before any coins from
        // this game.
        super.requestGameResult();
    }

    /**
     * Sends GAME_RESULT_PAGE_SHOW with the result type, visitor flag and game id as strings.
     */
    protected void reportResultPageShow2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", String.valueOf(resultType));
        params.put("anonymous", String.valueOf(AccountManager.getInstance().isVisitor()));
        params.put("game_id", gameId);
        StatisticsFacade.logEvent("GAME_RESULT_PAGE_SHOW", params);
    }


    /**
     * Fallback used when the limit is reached, the flow id is missing or a coin pick fails. It
     * resets the visible layout to play again and go home.
     */
    public void showDefaultButtons() {
        if (notVictoryPositiveButton != null) {
            // Both buttons are made visible again, because the no-ad branch may have hidden the
            // negative button.
            notVictoryPositiveButton.setVisibility(View.VISIBLE);
            notVictoryNegativeButton.setVisibility(View.VISIBLE);
            notVictoryPositiveButton.setText(getBaseActivity().getString(R.string.game_play_again));
            notVictoryNegativeButton.setText(getBaseActivity().getString(R.string.game_go_back_to_home));
        } else if (victoryPositiveButton != null) {
            victoryPositiveButton.setVisibility(View.VISIBLE);
            victoryNegativeButton.setVisibility(View.VISIBLE);
            // Clears the ad icon and the tips-mode border, which the ad reward branches may have
            // set on this button.
            victoryPositiveButton.setIcon(null, 0, 0, 0);
            victoryPositiveButton.setBorderColor(getBaseActivity().getResources().getColor(R.color.white));
            victoryPositiveButton.setText(getBaseActivity().getString(R.string.game_play_again));
            victoryNegativeButton.setText(getBaseActivity().getString(R.string.game_go_back_to_home));
        }
        // Listeners are replaced even when neither layout exists, so later taps always play again
        // or exit.
        positiveClickListener = new CommonPlayAgainListener(this);
        negativeClickListener = new CommonExitListener(this);
        // Re-enables the buttons in case a caller disabled them while a request was pending.
        setButtonsClickable(true);
    }

    @Override
    public void showPickCoinResult(PickCoinResult result) {
        // On success the picked coins drive the animation. On failure the user sees a toast and
        // the reward offer is withdrawn.
        if (result.isSuccess()) {
            long current = result.getCoin();

            int x = 0;
            int y = 0;
            int[] loc = new int[2];
            if (victoryCoinText != null) {
                victoryCoinText.getLocationOnScreen(loc);
                // Screen centre of the coin text. A view at (100, 400)
                // that is 80 by 40 px gives (140, 420). If neither coin text exists, the point
                // stays (0, 0).
                x = loc[0] + victoryCoinText.getWidth() / 2;
                y = loc[1] + victoryCoinText.getHeight() / 2;
            } else if (notVictoryCoinText != null) {
                notVictoryCoinText.getLocationOnScreen(loc);
                x = loc[0] + notVictoryCoinText.getWidth() / 2;
                y = loc[1] + notVictoryCoinText.getHeight() / 2;
            }
            // The displayed total is the stored balance plus the picked coins. With startTime 500
            // and 30 coins picked, the dialog gets 30 and "530", and it calls back through
            // whichever coinAnimCallback was assigned last.
            GainCoinAnimationDialogFragment.showDialog(getBaseActivity(), current, String.valueOf(startTime + current), "", GainCoinAnimationDialogFragment.TYPE_ANIMATION_LOW, coinAnimCallback);
        } else {
            ToastUtils.showLongRes(R.string.game_pick_coin_error);
            // After a failed pick, the reward buttons are swapped for play again and go home, so
            // the user can leave.
            showDefaultButtons();
        }
    }

    @Override
    public void setAfterLogin(boolean success) {
        Logger.logError("GameResultCommonFragment", "setAfterLogin");
        if (gameResult != null) {
            // Coins are picked only when the flow id is neither null nor empty; otherwise nothing
            // happens here. With no result yet, the page is closed instead.
            if (gameResult.getCoinIncentiveFlowId() != null && !gameResult.getCoinIncentiveFlowId().equals("")) {
                // Sends the stored result to the presenter to claim its coins. The callback set
                // next is the one showPickCoinResult passes to the animation.
                presenter.pickGameCoin(gameResult);
                // Stored for showPickCoinResult, which hands it to the coin animation.
                coinAnimCallback = new ResultCommonAnimEndListener(this);
            }

        } else {
            // A login with no result to claim against leaves nothing to show, so the page is
            // closed.
            closePage();
        }
    }

    @Override
    public void setAfterWatchAd(boolean success, int advertiserId) {
        Logger.logError("GameResultCommonFragment", "setAfterWatchAd");
        // Without a loaded result there is nothing to claim, so an ad finished in that state is
        // ignored.
        if (gameResult == null) return;
        // Whole seconds since adWatchTime, rounded down by integer division. For example, 15750 ms
        // gives 15.
        long durationSeconds = (System.currentTimeMillis() - adWatchTime) / 1000; // 观看广告时长
        // A failed ad picks no coins, and the buttons stay as they were.
        if (success) {
            // Passes the advertiser id, an empty string and the watch time as int seconds along
            // with the result.
            presenter.pickGameCoinWithAd(gameResult, success, advertiserId, "", (int) durationSeconds);
            // Uses a different callback type from the login path, so the end of the animation can
            // be handled differently after an ad.
            coinAnimCallback = new ResultCommonAnimEndCallback(this);
        }
    }

}
