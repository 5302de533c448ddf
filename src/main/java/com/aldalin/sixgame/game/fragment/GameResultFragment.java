/*
 * Shows the end-of-game result screen and drives its two buttons. initViews gets a GameResult in
 * one of three ways: built locally for a non-arena drop-out, already pushed through setGameResult,
 * or fetched by the presenter after 500 ms; only the first result is processed.
 * createGameResultDialogInfoWithGameResult turns it into a GameResultDialogInfo and also picks the
 * positive/negative DialogClickListener pair. setDataVictory or setDataNotVictory then inflates
 * the matching layout, and onClick forwards taps to whichever pair is current. Presenter callbacks
 * for coin picking, ad watching and login continue these flows, often swapping the pair to play
 * again / home.
 */
package com.aldalin.sixgame.game.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.advertisement.MyAdsManager;
import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;
import com.aldalin.sixgame.core.audio.MyMediaPlayer;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.ui.BaseFragment;
import com.aldalin.sixgame.core.ui.LoadingProgressDialog;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.game.GameGateWay;
import com.aldalin.sixgame.game.R;
import com.aldalin.sixgame.game.activity.GameMatchActivity;
import com.aldalin.sixgame.game.bridge.IGameResultBridge;
import com.aldalin.sixgame.game.cache.GameInfoCache;
import com.aldalin.sixgame.game.data.ArenaGameResult;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.data.GamePickCoinResult;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.GameResultDialogInfo;
import com.aldalin.sixgame.game.data.UserGameResult;
import com.aldalin.sixgame.game.data.ViewAd;
import com.aldalin.sixgame.game.mgr.GameManager;
import com.aldalin.sixgame.game.presenter.GameResultPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 游戏结束界面
 */

public class GameResultFragment extends BaseFragment implements View.OnClickListener, IGameResultBridge {

    public static final String TAG = "GameResultFragment";

    /**
     * Sound assets played once when a result layout is inflated: win in setDataVictory, and draw
     * or lose in setDataNotVictory, chosen by result type.
     */
    private static final String PATH_RESULT_WIN = "assets/sound/game_result_win.mp3";
    private static final String PATH_RESULT_LOSE = "assets/sound/game_result_lose.mp3";
    private static final String PATH_RESULT_DRAW = "assets/sound/game_result_draw.mp3";
    /**
     * Milliseconds initViews waits before asking the presenter for the result; if a result arrives
     * through setGameResult inside this window, the delayed fetch is removed and never runs.
     */
    private static final int DELAY_TO_GET_GAME_RESULT = 500;

    /**
     * Kept from createLayoutView because the result layout is inflated later, once the result type
     * is known.
     */
    private LayoutInflater inflater;
    /**
     * Victory-layout views, bound only by setDataVictory. A non-null btnPositiveVictory is how
     * changeBtnToPlayAgain and setBtnEnableClick tell that this layout is showing.
     */
    private BaseTextView btnNegativeVictory;
    private BaseTextView btnPositiveVictory;
    private BaseTextView tvScoreVictory;
    private BaseTextView tvTitleOneVictory;
    private BaseTextView tvTitleTwoVictory;
    private BaseTextView tvCoinVictory;
    private BaseTextView tvAreaCoinVictory;
    private BaseImageView ivIconVictory;
    private RelativeLayout rvScoreVictory;
    private LinearLayout llCoinVictory;
    private ConstraintLayout clPositiveVictory;

    /**
     * Non-victory layout views, bound only by setDataNotVictory; btnPositiveNotVictory plays the
     * same marker role for this layout.
     */
    private BaseTextView tvCoinNotVictory;
    private BaseTextView tvAreaCoinNotVictory;
    private BaseTextView tvTitleOneNotVictory;
    private BaseTextView tvTitleTwoNotVictory;
    private BaseTextView tvScoreNotVictory;
    private BaseImageView ivIconNotVictory;
    private BaseTextView btnPositiveNotVictory;
    private BaseTextView btnNegativeNotVictory;
    private RelativeLayout rvScoreNotVictory;
    private LinearLayout llCoinNotVictory;
    private BaseImageView ivCoinIconNotVictory;
    private RelativeLayout rlPositiveNotVictory;
    private BaseTextView tvCoinSendBackNotVictory;
    private BaseImageView tvScoreFloatNotVictory;

    /**
     * Lottie view from the victory layout, used for the endless sweep at coin level 2 and hidden
     * again by stopAnimationAtBtnPositive.
     */
    private LottieAnimationView animationViewMiddle;

    /**
     * Background image from the base layout, filled asynchronously by setGameResultBackground.
     */
    private BaseImageView ivBg;
    /**
     * Dialog container of whichever result layout was inflated; startAnimation does nothing while
     * it is null.
     */
    private RelativeLayout rvDialog;

    /**
     * Loading dialog shown while the delayed fetch is pending; it is cancelled when the first
     * result is processed.
     */
    private LoadingProgressDialog dialog;

    /**
     * Created in initViews. While it is null the views are not ready, so setGameResult only stores
     * the result. It is package-visible so the listener classes can report points.
     */
    GameResultPresenter presenter;

    /**
     * Actions currently bound to the positive and negative buttons. onClick reads them at tap
     * time, so reassigning them (setInfoIfPickCoinError, changeBtnToPlayAgain) changes behaviour
     * without rebinding views.
     */
    private DialogClickListener dialogPositiveClickListener;
    private DialogClickListener dialogNegativeClickListener;

    /**
     * Becomes true when the first result is processed; later setGameResult calls and the delayed
     * fetch both stop on it.
     */
    private boolean hasData = false;

    /**
     * Level-3 button pulse animator. While it is non-null, its end listener keeps restarting it;
     * stopAnimationAtBtnPositive sets it to null to end the loop.
     */
    private ObjectAnimator animatorSetVictoryHigh;

    /**
     * 游戏ID
     */
    String gameId = null;

    /**
     * Room id from the arguments, used to build the drop-out result and for the delayed fetch.
     */
    private String roomId = null;

    /**
     * Action to run when the gain-coin dialog finishes. It is assigned next to each pickGameCoin
     * call and read by showGainCoinAnimation when the pick result comes back.
     */
    private GainCoinAnimationDialogFragment.CoinAnimationListener coinAnimationListener;

    /**
     * 游戏结束界面显示的信息
     */
    GameResultDialogInfo gameResultDialogInfo;

    /**
     * 是否中途退出
     */
    private boolean isDropOut = false;

    /**
     * 是否是竞技场
     */
    private boolean isArena = false;

    /**
     * 游戏结果
     */
    GameResult gameResult;
    /**
     * Remote coin balance captured in initViews, before any reward from this round, and passed to
     * the coin dialog as its starting balance.
     */
    private long nowCoinNum;
    /**
     * Delayed fetch posted by initViews; setGameResult removes it once a result is in.
     */
    private Runnable runnableGetGameResult;

    /**
     * Ad-view details handed to GameMatchActivity after an arena ad; it stays null on every other
     * path.
     */
    private ViewAd arenaViewAd = null;

    /* 当前广告id */
    private String adItemId;
    /**
     * Set only when an ad actually starts showing; setAfterWatchAd subtracts it to get the seconds
     * watched.
     */
    private long startWatchAdTime;

    /**
     * One button action. The numbered listener classes implement it and read fragment state when
     * clicked, not when created.
     */
    public interface DialogClickListener {
        void onClick();
    }

    @Override
    public View createLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.logWarn(TAG, "createLayoutView");
        this.inflater = inflater;
        return inflater.inflate(R.layout.game_fragment_game_result_bg, container, false);
    }

    @Override
    public void initViews() {
        Logger.logWarn(TAG, "initViews");
        ivBg = (BaseImageView) findViewById(R.id.iv_game_result_bg);

        // The presenter must exist before any setGameResult call below, since setGameResult
        // returns early without it.
        presenter = new GameResultPresenter(this);

        nowCoinNum = GameGateWay.getRemoteCoinNum();

        Bundle bundle = getArguments();
        // The arguments carry gameId, roomId and the isDropOut / isArena flags that steer every
        // later branch.
        gameId = bundle.getString("gameId");

        roomId = bundle.getString("roomId");
        isDropOut = bundle.getBoolean("isDropOut");
        isArena = bundle.getBoolean("isArena");

        setGameResultBackground();
        // A non-arena drop-out needs no server result. A GameResult holding only game and room id
        // is enough, because createGameResultDialogInfoWithGameResult returns before reading
        // anything else in this case.
        if (isDropOut && !isArena) {
            /* 直接生成自己的gameResult */
            GameResult gameResult = new GameResult();
            gameResult.setGameId(gameId);
            gameResult.setRoomId(roomId);
            setGameResult(gameResult);
            return;
        }
        /* 如果游戏结果已经到达 */
        if (gameResult != null) {
            setGameResult(gameResult);
            return;
        }

        /* 延时后主动获取游戏结果 */
        if (!hasData) {
            dialog = LoadingProgressDialog.show(getBaseFragmentActivity(), getString(R.string.game_result_loading), false);
            runnableGetGameResult = new Runnable() {
                @Override
                public void run() {
                    /* 如果已经返回了 */
                    if (hasData) {
                        return;
                    }
                    if (presenter != null) {
                        Logger.logError(TAG, "getGameResult delay");
                        presenter.getGameResult(gameId, roomId);
                    }
                }
            };

            postDelayedInUIHandler(runnableGetGameResult, DELAY_TO_GET_GAME_RESULT);
        }
    }

    /**
     * Loads the game's match background from the cached GameInfo. With no cached entry, or when
     * loading fails, the layout's default background stays.
     */
    private void setGameResultBackground() {
        GameInfo gameInfo = GameInfoCache.getInstance().getCache(gameId);
        if (gameInfo != null) {
            FrescoImageWorker.getBitmapCallBackUIThread(gameInfo.getMatchBg(), new FrescoImageWorker.GetBitmapCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (ivBg != null && bitmap != null) {
                        ivBg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @Override
    public void setGameResult(GameResult gameResult) {
        Logger.logError(TAG, "setGameResult");
        this.gameResult = gameResult;
        if (presenter == null) {
            return;
        }

        // Only the first result builds the screen; any later result is ignored.
        if (hasData) {
            return;
        }

        hasData = true;
        // Cancels the pending delayed fetch and the loading dialog now that data is here.
        removeCallbacksAndMessages(runnableGetGameResult);
        if (dialog != null) {
            dialog.cancel();
        }
        // Any exception while building the info or views, such as a null user result array in the
        // for-each loop, shows an error toast and closes the page instead of leaving a half-built
        // screen.
        try {
            gameResultDialogInfo = createGameResultDialogInfoWithGameResult(this.gameResult);
            // Type 1 selects the victory layout. Every other type, including the value left when
            // the user's own entry is not found, gets the non-victory layout.
            if (gameResultDialogInfo.getTypeResult() == 1) {
                setDataVictory();
            } else {
                setDataNotVictory();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            AppBizUtils.showToastLong(R.string.game_get_result_error);
            closePage();
        }
    }

    @Override
    public void closePageAndGetCoinLotteryResult() {
        closePage();
        Logger.logError(TAG, "getCoinLotteryResult");
        GameGateWay.getCoinLotteryResult();
    }

    /**
     * Package-visible so the listener classes can call it; it does nothing once the fragment has
     * no activity.
     */
    final void closePage() {
        if (getBaseFragmentActivity() != null) {
            getBaseFragmentActivity().finish();
        }
    }


    /**
     * 通过游戏结果，生成弹窗显示的信息
     */
    private GameResultDialogInfo createGameResultDialogInfoWithGameResult(GameResult gameResult) {
        GameResultDialogInfo info = new GameResultDialogInfo();

        /* 弃牌后，修改游戏结果 */
        if (isDropOut && !isArena) {
            info.setTypeResult((short) 4);
            info.setTitle(getBaseFragmentActivity().getString(R.string.game_drop_out_no_reward));
            info.setShowCoin(false);

            /* 已登录 */
            if (!MyAccountManager.getInstance().isVisitor()) {
                info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_play_again));
                info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));
                String gameId = gameResult.getGameId();
                dialogPositiveClickListener = createListenerPlayAgain(gameId);
                dialogNegativeClickListener = createListenerClosePage();
            } else {
                info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_login_receive_coin));
                info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_give_up_reward));
                dialogPositiveClickListener = createListenerLogin();
                String gameId = gameResult.getGameId();
                dialogNegativeClickListener = createListenerGiveUpReward(gameId);
            }
            return info;
        }

        // getShowCoin is true exactly when the reward limit is reached (value 1), and the layout
        // methods hide the coin row in that case.
        info.setShowCoin(gameResult.getRewardReachLimit() == 1);
        info.setShowScore(gameResult.getShowScore());
        info.setIncentiveCoin(gameResult.getIncentiveCoin());
        info.setIncentiveCoinIfViewedAd(gameResult.getIncentiveCoinIfViewedAd());
        info.setScoreStr(gameResult.getScoreStr());
        info.setUnit(gameResult.getUnit());
        // The server's tipsMode becomes coinNumLevel, which later selects the button style and
        // animation.
        info.setCoinNumLevel((short) gameResult.getTipsMode());
        info.setArenaGameResult(gameResult.getArenaGameResult());

        /* 获取本人的游戏结果 */
        long userId = MyAccountManager.getInstance().getUserId();
        UserGameResult[] userGameResults = gameResult.getUserGameResult();
        int result = 0;
        for (UserGameResult userGameResult : userGameResults) {
            if (userGameResult.getUser().getUid() == userId) {
                result = userGameResult.getResult();
                break;
            }
        }

        // Only codes 1, 2, 3 and 6 are copied; 0 or any other code leaves the info's default type.
        switch (result) {
            case 1:
                info.setTypeResult((short) 1);
                break;
            case 2:
                info.setTypeResult((short) 2);
                break;
            case 3:
                info.setTypeResult((short) 3);
                break;
            case 6:
                info.setTypeResult((short) 6);
                break;
            default:
                break;
        }

        /* 竞技场中途退出时展示失败 */
        if (isDropOut && isArena) {
            info.setTypeResult((short) 3);
        }

        // Type 6 is mapped to 3 in arena, so the score-only branch below never runs for an arena
        // game.
        if (isArena) {
            if (info.getTypeResult() == 6) {
                info.setTypeResult((short) 3);
            }
        }

        // Type 6 shows only the score, with play again / home. This also applies to visitors,
        // because it returns before the visitor branch.
        if (info.getTypeResult() == 6) {
            info.setOnlyShowScore(true);
            info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_play_again));
            info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));

            String gameId = gameResult.getGameId();
            dialogPositiveClickListener = createListenerPlayAgain(gameId);
            dialogNegativeClickListener = createListenerClosePage();
            return info;
        }

        /* 未登录 */
        if (MyAccountManager.getInstance().isVisitor()) {
            info.setTitle(getBaseFragmentActivity().getString(R.string.game_receive_reward));
            info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_login_receive_coin));
            info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_give_up_reward));
            dialogPositiveClickListener = createListenerLogin();
            String gameId = gameResult.getGameId();
            dialogNegativeClickListener = createListenerGiveUpReward(gameId);
        }
        /* 竞技场的结果 */
        else if (info.getArenaGameResult() != null) {
            info.setTitle(getBaseFragmentActivity().getString(R.string.game_receive_reward));
            //胜利，再来一局
            if (info.getTypeResult() == 1) {
                info.setOnlyShowCoin(true);
                info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_play_again));
                info.setTextNegative(getString(R.string.game_back_to_arena));

                ArenaGameResult arenaGameResult = info.getArenaGameResult();
                dialogPositiveClickListener = createListenerPlayAgainInArena(arenaGameResult);
                dialogNegativeClickListener = createListenerClosePageInArena();
            } else {
                info.setOnlyShowScore(true);
                // Ad replay offer: the inline listeners report points 8 and 11. Watching leads to
                // setAfterWatchAd, which rematches in the same arena because the arena result is
                // non-null. The early return keeps the plain pair below from being assigned.
                if (info.getArenaGameResult().adGameAgain) {
                    presenter.addAdvEnterShowPoint(gameResult.getGameId(), info.getArenaGameResult());
                    //看广告，再战一局
                    info.setTextPositive(getString(R.string.game_play_again_free));
                    //放弃（失去本轮狗币）
                    info.setTextNegative(String.format(getString(R.string.game_give_up_and_loss_coin),info.getArenaGameResult().arenaCoin));

                    dialogPositiveClickListener = new DialogClickListener() {
                        @Override
                        public void onClick() {
                            presenter.addGameResultPagePoint(8, info.getTypeResult(), gameResult.getGameId(), info.getArenaGameResult());
                            watchAd();
                        }
                    };

                    dialogNegativeClickListener = new DialogClickListener() {
                        @Override
                        public void onClick() {
                            presenter.addGameResultPagePoint(11, info.getTypeResult(), gameResult.getGameId(), info.getArenaGameResult());
                            closePage();
                        }
                    };
                    return info;
                }
                //失败，再战一局
                info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_play_again));
                //失败，返回竞技场
                info.setTextNegative(getString(R.string.game_back_to_arena));
                ArenaGameResult arenaGameResult = info.getArenaGameResult();
                dialogPositiveClickListener = createListenerPlayAgainInArena(arenaGameResult);
                dialogNegativeClickListener = createListenerClosePageInArena();

            }

        }
        /* 普通场，达到收益上限 */
        else if (gameResult.getRewardReachLimit() == 1) {
            info.setTitle(getBaseFragmentActivity().getString(R.string.game_coin_to_limit_today));
            if (info.getTypeResult() == 1) {
                info.setTextPositive(String.format(getString(R.string.game_extra_reward_coin),
                        gameResult.getIncentiveCoinIfViewedAd()));
                info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_give_up_reward));
                dialogPositiveClickListener = createListenerWatchAd();
                String gameId = gameResult.getGameId();
                dialogNegativeClickListener = createListenerGiveUpReward(gameId);
                setInfoIfPickCoinError(gameResult, info);

            }  //再来一局
            else {
                info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_play_again));
                info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));
                String gameId = gameResult.getGameId();
                dialogPositiveClickListener = createListenerPlayAgain(gameId);
                dialogNegativeClickListener = createListenerClosePage();
            }
        }
        /* 普通场，未达到收益上限 */
        else {
            // Normal reward case: a win offers all coins via an ad on the positive button or just
            // the base incentive on the negative one. Any other result collects the base coins and
            // then replays.
            info.setTitle(getBaseFragmentActivity().getString(R.string.game_receive_reward));
            //胜利
            if (info.getTypeResult() == 1) {

                // Records that the ad entry was shown, since the positive button on this path
                // leads to an ad.
                presenter.addAdvEnterShowPoint(gameResult.getGameId(), info.getArenaGameResult());

                info.setTextPositive(String.format(getString(R.string.game_reward_all_coin),
                        gameResult.getIncentiveCoinIfViewedAd()));
                info.setTextNegative(String.format(getString(R.string.game_only_get_reward),
                        gameResult.getIncentiveCoin()));
                dialogPositiveClickListener = createListenerWatchAd();
                // Take-base-coins path: the buttons are disabled, the coin text switches to the
                // base amount and the coins are picked. When the coin dialog ends, the buttons
                // become play again / home and are enabled again.
                dialogNegativeClickListener = new DialogClickListener() {
                    @Override
                    public void onClick() {
                        setBtnEnableClick(false);
                        presenter.addGameResultPagePoint(2, info.getTypeResult(), gameResult.getGameId(), info.getArenaGameResult());
                        tvCoinVictory.setText(String.valueOf(info.getIncentiveCoin()));
                        presenter.pickGameCoin(gameResult);
                        // Assigned after pickGameCoin is called; showGainCoinAnimation reads it
                        // only when showWithGamePickCoinResult runs.
                        coinAnimationListener = new GainCoinAnimationDialogFragment.CoinAnimationListener() {
                            @Override
                            public void onAnimationEnd() {
                                changeBtnToPlayAgain();
                            }
                        };
                    }
                };
                setInfoIfPickCoinError(gameResult, info);
            } //领取狗币，再来一局
            else {
                //普通场，未胜利
                info.setTextPositive(String.format(getString(R.string.game_reward_and_play_again),
                        gameResult.getIncentiveCoin()));
                info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));
                // Collect-and-replay: after the coin dialog ends, the same game is started through
                // GameManager and the page closes. If the pick fails, changeBtnToPlayAgain
                // re-enables the buttons instead.
                dialogPositiveClickListener = new DialogClickListener() {
                    @Override
                    public void onClick() {
                        setBtnEnableClick(false);
                        presenter.addGameResultPagePoint(5, info.getTypeResult(), gameResult.getGameId(), info.getArenaGameResult());
                        presenter.pickGameCoin(gameResult);
                        coinAnimationListener = new GainCoinAnimationDialogFragment.CoinAnimationListener() {
                            @Override
                            public void onAnimationEnd() {
                                /* 再来一局游戏 */
                                GameInfo gameInfo = GameInfoCache.getInstance().getCache(gameResult.getGameId());
                                GameManager.getInstance().startGameWithCheckSdcardAndUpgrade(getActivity(), gameInfo);
                                closePage();
                            }
                        };
                    }
                };
                dialogNegativeClickListener = createListenerClosePage();
                setInfoIfPickCoinError(gameResult, info);
            }
        }

        return info;
    }

    /**
     * Falls back to play again / home with an error toast when getCoinIncentiveFlowId() equals the
     * empty string. This replaces the texts and listeners chosen earlier. It is called only in
     * branches whose buttons pick coins, and a null result is ignored.
     */
    public void setInfoIfPickCoinError(GameResult gameResult, GameResultDialogInfo info) {
        if (gameResult == null) {
            return;
        }

        if (gameResult.getCoinIncentiveFlowId().equals("")){
            Logger.logError(TAG, "" + gameResult.getRoomId() + " gameId: " + gameResult.getGameId());
            info.setTextPositive(getBaseFragmentActivity().getString(R.string.game_play_again));
            info.setTextNegative(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));
            String gameId = gameResult.getGameId();
            dialogPositiveClickListener = createListenerPlayAgain(gameId);
            dialogNegativeClickListener = createListenerClosePage();
            AppBizUtils.showToastLong(R.string.game_pick_coin_error);
        }
    }

    /**
     * Attention effect on the victory positive button, only for logged-in users with a type-1
     * result and bound victory views. Level 1 or an unknown level does nothing; level 2 plays an
     * endless Lottie sweep; level 3 plays a scale pulse repeated with a 500 ms gap.
     */
    private void playAnimationAtBtnPositive(short coinNumLevel) {
        if (MyAccountManager.getInstance().isVisitor()) {
            return;
        }
        if (gameResultDialogInfo == null) {
            return;
        }

        if (gameResultDialogInfo.getTypeResult() != 1) {
            return;
        }

        if (btnPositiveVictory == null) {
            return;
        }

        switch (coinNumLevel) {
            case 1:
                break;
            case 2:
                animationViewMiddle.setImageAssetsFolder("lottie_img");
                animationViewMiddle.setAnimation("lottie/game_sweeplight.json");
                animationViewMiddle.setVisibility(View.VISIBLE);
                animationViewMiddle.setRepeatCount(ValueAnimator.INFINITE);
                animationViewMiddle.playAnimation();
                break;
            case 3:
                //缩放
                PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX",
                        1f, 1.1f, 0.98f, 1.02f, 0.985f, 1f);
                PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY",
                        1f, 1.1f, 0.98f, 1.02f, 0.985f, 1f);

                animatorSetVictoryHigh = ObjectAnimator.ofPropertyValuesHolder(clPositiveVictory,
                        propertyValuesHolderX, propertyValuesHolderY);

                //动画时长1500ms
                animatorSetVictoryHigh.setDuration(1500);
                animatorSetVictoryHigh.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // ObjectAnimator.cancel also calls onAnimationEnd while the field is still
                        // set, so a restart gets scheduled. The second null check in the runnable,
                        // 500 ms later, sees the nulled field and stops the loop.
                        if (animatorSetVictoryHigh != null) {
                            //延迟后重复播放
                            postDelayedInUIHandler(new Runnable() {
                                @Override
                                public void run() {
                                    if (animatorSetVictoryHigh != null) {
                                        animatorSetVictoryHigh.start();
                                    }
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSetVictoryHigh.start();

                break;
            default:
                break;
        }
    }

    /**
     * Stops both button effects; showWithGamePickCoinResult calls this first.
     */
    private void stopAnimationAtBtnPositive() {

        if (animatorSetVictoryHigh != null) {
            animatorSetVictoryHigh.cancel();
            animatorSetVictoryHigh = null;
        }

        if (animationViewMiddle != null) {
            animationViewMiddle.cancelAnimation();
            animationViewMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置胜利的样式
     */
    private void setDataVictory() {
        Logger.logWarn(TAG, "setDataVictory");
        if (gameResultDialogInfo == null) {
            return;
        }
        presenter.addGameResultPageShowPoint(gameResultDialogInfo.getTypeResult(), MyAccountManager.getInstance().isVisitor(), gameResult.getGameId(), gameResultDialogInfo.getArenaGameResult());
        // Inflating with attachToRoot true returns the root itself, so the lookups below search
        // the whole root view, background included.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.game_fragment_game_result_victory, (ViewGroup) mLayoutRootView, true);
        rvDialog = (RelativeLayout) view.findViewById(R.id.rv_game_result_dialog);
        ivIconVictory = (BaseImageView) view.findViewById(R.id.iv_game_result_icon);
        tvScoreVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_score);
        rvScoreVictory = (RelativeLayout) view.findViewById(R.id.rv_game_result_title_one);
        tvTitleOneVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_title_one);
        tvTitleTwoVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_title_two);
        llCoinVictory = (LinearLayout) view.findViewById(R.id.ll_game_result_coin);
        tvCoinVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_coin);
        clPositiveVictory = (ConstraintLayout) view.findViewById(R.id.cl_game_result_positive);
        tvAreaCoinVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_arena_coin);
        btnPositiveVictory = (BaseTextView) view.findViewById(R.id.btn_game_result_positive);
        btnNegativeVictory = (BaseTextView) view.findViewById(R.id.btn_game_result_negative);
        animationViewMiddle = (LottieAnimationView) view.findViewById(R.id.lav_game_result_positive);

        BizUtils.playSound(MyMediaPlayer.getInstance().getCommonPlayer(), PATH_RESULT_WIN);

        // The coin row is hidden at the reward limit. Otherwise a visitor sees the base incentive
        // and a logged-in user sees the ad-boosted amount.
        if (gameResultDialogInfo.getShowCoin()) {
            llCoinVictory.setVisibility(View.GONE);
        } else {
            if (MyAccountManager.getInstance().isVisitor()) {
                tvCoinVictory.setText(String.valueOf(gameResultDialogInfo.getIncentiveCoin()));
            } else {
                tvCoinVictory.setText(String.valueOf(gameResultDialogInfo.getIncentiveCoinIfViewedAd()));
            }
        }

        if (gameResultDialogInfo.getShowScore()) {
            rvScoreVictory.setVisibility(View.VISIBLE);
        } else {
            rvScoreVictory.setVisibility(View.GONE);
        }

        ivIconVictory.setImageDrawable(getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_result_deck_victory));
        tvScoreVictory.setText(gameResultDialogInfo.getScoreStr() + gameResultDialogInfo.getUnit());
        tvTitleTwoVictory.setText(gameResultDialogInfo.getTitle());

        btnPositiveVictory.setText(gameResultDialogInfo.getTextPositive());
        btnNegativeVictory.setText(gameResultDialogInfo.getTextNegative());
        clPositiveVictory.setOnClickListener(this);
        btnNegativeVictory.setOnClickListener(this);
        // Arena win: the first title shows the reward text and the score lines are hidden.
        if (gameResultDialogInfo.getOnlyShowCoin()) {
            tvTitleOneVictory.setText(getString(R.string.game_receive_reward));
            tvScoreVictory.setVisibility(View.GONE);
            tvTitleTwoVictory.setVisibility(View.GONE);
        }

        // An arena result overrides the coin text with awardCoin and shows the entry cost. Only
        // non-arena wins get level styling and the button animation.
        if (gameResultDialogInfo.getArenaGameResult() != null) {
            tvAreaCoinVictory.setText(String.format(getString(R.string.game_result_area_coin), gameResultDialogInfo.getArenaGameResult().arenaCoin));
            tvCoinVictory.setText(String.valueOf(gameResultDialogInfo.getArenaGameResult().awardCoin));
        } else {
            tvAreaCoinVictory.setVisibility(View.GONE);

            //不是游客，切换UI
            if (!MyAccountManager.getInstance().isVisitor()) {
                setUIByCoinNumLevel(gameResultDialogInfo.getCoinNumLevel());
            }

            //播放动画
            playAnimationAtBtnPositive(gameResultDialogInfo.getCoinNumLevel());
        }
        startAnimation();
    }

    /**
     * Styles the victory positive button by coin level: level 2 uses the middle background, level
     * 3 the senior background with a yellow icon and white text, and any other level the primary
     * one. It returns when the victory views are not bound. The icon is a 22 dp square with 6 dp
     * padding.
     */
    private void setUIByCoinNumLevel(short coinNumLevel) {
        /* 结算弹窗的主按钮 */

        if (btnPositiveVictory == null) {
            return;
        }

        Drawable backGroundDrawable = null;
        Drawable drawableLeft = null;

        switch (coinNumLevel) {
            default:
                backGroundDrawable = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_results_pop_primary_butten);
                drawableLeft = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_pop_mov_red);
                break;
            case 2:
                backGroundDrawable = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_results_pop_middle_butten);
                drawableLeft = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_pop_mov_red);
                break;
            case 3:
                backGroundDrawable = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_results_pop_senior_butten);
                drawableLeft = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_pop_mov_yellow);
                btnPositiveVictory.setTextColor(getBaseFragmentActivity().getResources().getColor(R.color.white));
                break;
        }

        if (backGroundDrawable != null && drawableLeft != null) {
            clPositiveVictory.setBackground(backGroundDrawable);
            int iconSize = CommonUtils.dpToPx(getBaseFragmentActivity(), 22);
            drawableLeft.setBounds(0, 0, iconSize, iconSize);
            btnPositiveVictory.setCompoundDrawablePadding(CommonUtils.dpToPx(getBaseFragmentActivity(), 6));
            btnPositiveVictory.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }

    /**
     * 设置未赢的样式
     */
    public void setDataNotVictory() {
        Logger.logWarn(TAG, "setDataNotVictory");
        if (gameResultDialogInfo == null) {
            return;
        }
        presenter.addGameResultPageShowPoint(gameResultDialogInfo.getTypeResult(), MyAccountManager.getInstance().isVisitor(), gameResult.getGameId(), gameResultDialogInfo.getArenaGameResult());
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.game_fragment_game_result_not_victory, (ViewGroup) mLayoutRootView, true);
        rvDialog = (RelativeLayout) view.findViewById(R.id.rv_game_result_dialog);
        ivIconNotVictory = (BaseImageView) view.findViewById(R.id.iv_game_result_icon);
        tvScoreNotVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_score);
        rvScoreNotVictory = (RelativeLayout) view.findViewById(R.id.rv_game_result_title_one);
        tvTitleOneNotVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_title_one);
        tvTitleTwoNotVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_title_two);
        llCoinNotVictory = (LinearLayout) view.findViewById(R.id.ll_game_result_coin);

        tvCoinSendBackNotVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_coin_send_back);

        tvCoinNotVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_coin);
        ivCoinIconNotVictory = (BaseImageView) view.findViewById(R.id.iv_game_result_coin_icon);
        rlPositiveNotVictory = (RelativeLayout) view.findViewById(R.id.rl_game_result_positive);
        tvAreaCoinNotVictory = (BaseTextView) view.findViewById(R.id.tv_game_result_arena_coin);
        btnPositiveNotVictory = (BaseTextView) view.findViewById(R.id.btn_game_result_positive);
        btnNegativeNotVictory = (BaseTextView) view.findViewById(R.id.btn_game_result_negative);
        tvScoreFloatNotVictory = (BaseImageView)view.findViewById(R.id.tv_game_result_score_float);

        switch (gameResultDialogInfo.getTypeResult()) {
            /* 平局 */
            case 2:
                ivIconNotVictory.setImageDrawable(getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_result_deck_draw));
                BizUtils.playSound(MyMediaPlayer.getInstance().getCommonPlayer(), PATH_RESULT_DRAW);
                break;
            /* 失败 */
            case 3:
            case 4:
            case 6:
                ivIconNotVictory.setImageDrawable(getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_result_deck_failure));
                BizUtils.playSound(MyMediaPlayer.getInstance().getCommonPlayer(), PATH_RESULT_LOSE);
                break;
            default:
                break;
        }
        if (gameResultDialogInfo.getShowScore()) {
            rvScoreNotVictory.setVisibility(View.VISIBLE);
        } else {
            rvScoreNotVictory.setVisibility(View.GONE);
        }

        // Drop-out shows only the no-reward title; the coin row, score and second title are
        // hidden.
        if (gameResultDialogInfo.getTypeResult() == 4) {
            tvTitleOneNotVictory.setText(getString(R.string.game_drop_out_no_reward));
            llCoinNotVictory.setVisibility(View.GONE);
            tvScoreNotVictory.setVisibility(View.GONE);
            tvTitleTwoNotVictory.setVisibility(View.GONE);
        } else if (gameResultDialogInfo.getOnlyShowScore()) {
            tvTitleOneNotVictory.setText(getString(R.string.game_score));
            tvScoreNotVictory.setVisibility(View.GONE);
            tvTitleTwoNotVictory.setVisibility(View.GONE);
            ivCoinIconNotVictory.setVisibility(View.GONE);
            Spannable textSpan = new SpannableString(gameResultDialogInfo.getScoreStr() + gameResultDialogInfo.getUnit());
            textSpan.setSpan(new AbsoluteSizeSpan(36), gameResultDialogInfo.getScoreStr().length(), textSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_8C8599)), gameResultDialogInfo.getScoreStr().length(), textSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCoinNotVictory.setText(textSpan);
        } else {
            // The coin row follows the same reward-limit rule as the victory layout.
            if (gameResultDialogInfo.getShowCoin()) {
                llCoinNotVictory.setVisibility(View.GONE);
            } else {
                tvCoinNotVictory.setText(String.valueOf(gameResultDialogInfo.getIncentiveCoin()));
            }

            tvScoreNotVictory.setText(gameResultDialogInfo.getScoreStr() + gameResultDialogInfo.getUnit());
            tvTitleTwoNotVictory.setText(gameResultDialogInfo.getTitle());
        }

        // Arena. The ad-replay offer swaps the entry-cost line for a yellow ad icon on the
        // positive button and shows the float image. Without a score, an 18 sp message replaces
        // the coins: a coins-returned note on a draw, encouragement otherwise. With a score, the
        // send-back hint shows only on a draw.
        if (gameResultDialogInfo.getArenaGameResult() != null) {
            tvAreaCoinNotVictory.setText(String.format(getString(R.string.game_result_area_coin), gameResultDialogInfo.getArenaGameResult().arenaCoin));
            if (gameResultDialogInfo.getArenaGameResult().adGameAgain) {
                tvAreaCoinNotVictory.setVisibility(View.GONE);
                Drawable drawableLeft = getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_pop_mov_yellow);
                int iconSize = CommonUtils.dpToPx(getBaseFragmentActivity(), 22);
                drawableLeft.setBounds(0, 0, iconSize, iconSize);
                btnPositiveNotVictory.setCompoundDrawablePadding(CommonUtils.dpToPx(getBaseFragmentActivity(), 6));
                btnPositiveNotVictory.setCompoundDrawables(drawableLeft, null, null, null);

                tvScoreFloatNotVictory.setVisibility(View.VISIBLE);
            }
            if (!gameResultDialogInfo.getShowScore()) {

                tvCoinSendBackNotVictory.setVisibility(View.GONE);
                tvCoinNotVictory.setTextSize(18);
                if (gameResultDialogInfo.getTypeResult() == 2) {
                    tvCoinNotVictory.setText(getString(R.string.game_coin_send_back));
                } else {
                    tvCoinNotVictory.setText(getString(R.string.game_do_not_be_discouraged_play_again));
                    if (gameResultDialogInfo.getArenaGameResult().adGameAgain) {

                        tvCoinSendBackNotVictory.setVisibility(View.VISIBLE);
                        tvCoinSendBackNotVictory.setText(getString(R.string.game_little_less));
                        tvScoreFloatNotVictory.setVisibility(View.GONE);
                    }

                }
            } else {
                /* 平局时展示退回提示 */
                if (gameResultDialogInfo.getTypeResult() == 2){
                    tvCoinSendBackNotVictory.setVisibility(View.VISIBLE);
                }else{
                    tvCoinSendBackNotVictory.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-arena: the arena lines are hidden and the positive button is centred in its
            // parent.
            tvCoinSendBackNotVictory.setVisibility(View.GONE);
            tvAreaCoinNotVictory.setVisibility(View.GONE);

            //非竞技场的再战一局按钮居中
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnPositiveNotVictory.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            btnPositiveNotVictory.setLayoutParams(layoutParams);
        }

        // Texts and listeners come from the info built earlier; onClick routes this layout's
        // positive container id to the same positive listener.
        btnPositiveNotVictory.setText(gameResultDialogInfo.getTextPositive());
        btnNegativeNotVictory.setText(gameResultDialogInfo.getTextNegative());
        rlPositiveNotVictory.setOnClickListener(this);
        btnNegativeNotVictory.setOnClickListener(this);


        if (!MyAccountManager.getInstance().isVisitor()) {
            setUIByCoinNumLevel(gameResultDialogInfo.getCoinNumLevel());
        }

        startAnimation();

    }


    /**
     * Coin-dialog end action used after login, after an ad and on the take-base-coins path: it
     * switches the buttons to play again / home.
     */
    public GainCoinAnimationDialogFragment.CoinAnimationListener createCoinAnimationListenerToPlayAgain() {
        return new GainCoinAnimationDialogFragment.CoinAnimationListener() {
            @Override
            public void onAnimationEnd() {
                changeBtnToPlayAgain();
            }
        };
    }

    /**
     * Resets whichever layout is bound to play again / home for this fragment's gameId. On the
     * victory layout it also clears the level styling and icon. It then re-enables clicks; the
     * victory layout is checked first.
     */
    public void changeBtnToPlayAgain() {
        if (btnPositiveVictory != null) {
            btnPositiveVictory.setText(getBaseFragmentActivity().getString(R.string.game_play_again));
            btnNegativeVictory.setText(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));
            btnPositiveVictory.setCompoundDrawables(null, null, null, null);
            clPositiveVictory.setBackground(getBaseFragmentActivity().getResources().getDrawable(R.drawable.game_results_pop_primary_butten));
            btnPositiveVictory.setTextColor(getBaseFragmentActivity().getResources().getColor(R.color.game_color_FF0000));
            String gameId = this.gameId;
            dialogPositiveClickListener = createListenerPlayAgain(gameId);
            dialogNegativeClickListener = createListenerClosePage();
        } else if (btnPositiveNotVictory != null) {
            btnPositiveNotVictory.setText(getBaseFragmentActivity().getString(R.string.game_play_again));
            btnNegativeNotVictory.setText(getBaseFragmentActivity().getString(R.string.game_go_back_to_home));
            String gameId = this.gameId;
            dialogPositiveClickListener = createListenerPlayAgain(gameId);
            dialogNegativeClickListener = createListenerClosePage();
        }
        setBtnEnableClick(true);
    }

    /**
     * Toggles the positive container and negative button of whichever layout is bound; while
     * false, taps never reach onClick. With no layout bound it has no effect.
     */
    public void setBtnEnableClick(boolean clickabled) {
        if (btnPositiveVictory != null) {
            clPositiveVictory.setClickable(clickabled);
            btnNegativeVictory.setClickable(clickabled);
        } else if (btnPositiveNotVictory != null) {
            rlPositiveNotVictory.setClickable(clickabled);
            btnNegativeNotVictory.setClickable(clickabled);
        }
    }

    /**
     * 显示领取狗币信息
     */
    @Override
    public void showWithGamePickCoinResult(GamePickCoinResult bean) {
        stopAnimationAtBtnPositive();
        if (bean.isSuccess()) {
            showGainCoinAnimation(bean.getCoin(), bean.getTipsMode());
        } else {
            AppBizUtils.showToastLong(R.string.game_pick_coin_error);
            changeBtnToPlayAgain();
        }
    }


    /**
     * Entry zoom of the dialog: it scales from 2.4 down to 0.8, then from 0.8 up to 1 while alpha
     * goes from 0.7 to 1. setDuration on the set applies 300 ms to each child, so the two phases
     * take about 600 ms in all.
     */
    private void startAnimation() {


        if (rvDialog == null) {
            return;
        }

        ObjectAnimator beginScaleXAnimator = ObjectAnimator.ofFloat(rvDialog, "scaleX", 2.4f, 0.8f);
        ObjectAnimator beginScaleYAnimator = ObjectAnimator.ofFloat(rvDialog, "scaleY", 2.4f, 0.8f);

        ObjectAnimator endScaleXAnimator = ObjectAnimator.ofFloat(rvDialog, "scaleX", 0.8f, 1f);
        ObjectAnimator endScaleYAnimator = ObjectAnimator.ofFloat(rvDialog, "scaleY", 0.8f, 1f);

        ObjectAnimator alphaBeginAnimator = ObjectAnimator.ofFloat(rvDialog, "alpha", 0.2f, 0.2f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rvDialog, "alpha", 0.7f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(beginScaleXAnimator).with(beginScaleYAnimator).with(alphaBeginAnimator);
        animatorSet.play(endScaleXAnimator).after(beginScaleYAnimator);

        animatorSet.play(endScaleXAnimator).with(endScaleYAnimator).with(alphaAnimator);
        animatorSet.start();
    }

    /**
     * 创建关闭页面的按钮点击监听器
     */
    private DialogClickListener createListenerClosePage() {
        return new GameResultFragment$11(this);
    }

    /**
     * 创建竞技场中关闭页面的按钮点击监听器
     */
    private DialogClickListener createListenerClosePageInArena() {
        return new GameResultFragment$12(this);
    }

    /**
     * The play-again listener keeps the game id it was created with; the other factories pass only
     * the fragment, and those listeners read everything at click time.
     */
    private DialogClickListener createListenerPlayAgain(final String gameId) {
        return new GameResultFragment$7(this, gameId);
    }

    private DialogClickListener createListenerPlayAgainInArena(final ArenaGameResult arenaGameResult) {
        return new GameResultFragment$8(this, arenaGameResult);
    }

    private DialogClickListener createListenerWatchAd() {
        return new GameResultFragment$13(this);
    }

    private DialogClickListener createListenerGiveUpReward(String gameId) {
        return new GameResultFragment$9(this);
    }

    private DialogClickListener createListenerLogin() {
        return new GameResultFragment$10(this);
    }


    /**
     * 显示领取狗币动画
     */
    private void showGainCoinAnimation(long awardCoin, int tipsMode) {
        if (gameResultDialogInfo == null) {
            return;
        }

        int coinLevel = 1;
        switch (tipsMode) {
            case 1:
                coinLevel = 1;
                break;
            case 2:
                coinLevel = 2;
                break;
            case 3:
                coinLevel = 3;
                break;
            default:
                break;
        }
        GainCoinAnimationDialogFragment.showDialog(getBaseFragmentActivity(), awardCoin, nowCoinNum, GameGateWay.getRemoteMoneyNum(), coinLevel, coinAnimationListener);
    }

    /* 看完广告后，竞技场重新匹配，普通场领取狗币 */
    @Override
    public void setAfterWatchAd(boolean isFinishViewedAd, int advertiserId) {
        Logger.logError(TAG, "setAfterWatchAd");

        if (gameResultDialogInfo == null || gameResult == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        int timeSeconds = (int) ((currentTimeMillis - startWatchAdTime) / 1000);

        if (gameResultDialogInfo.getArenaGameResult() != null) {
            arenaViewAd = new ViewAd();
            arenaViewAd.viewAdDuration = timeSeconds;
            arenaViewAd.advertiserId = advertiserId;
            arenaViewAd.finishViewedAd = isFinishViewedAd;
            arenaViewAd.flowId = gameResult.getArenaGameResult().adFlowId;

            GameMatchActivity.Companion.startActivity(getBaseFragmentActivity(), gameId, gameResult.getArenaGameResult().arenaId, (int) gameResult.getArenaGameResult().arenaCoin, arenaViewAd);
            closePage();
        } else {
            if (isFinishViewedAd) {
                presenter.pickGameCoin(gameResult, isFinishViewedAd, advertiserId, adItemId, timeSeconds);
                coinAnimationListener = createCoinAnimationListenerToPlayAgain();
            }
        }


    }

    /* 点击看广告 */
    final void watchAd() {

        presenter.addAdvEnterClickPoint(gameResult.getGameId(), gameResultDialogInfo.getArenaGameResult());
        adItemId = MyAdsManager.getInstance().getAdsSceneId("game_result", 1);
        JsonObject object = new JsonObject();
        object.addProperty("game_id", gameResult.getGameId() + "");
        object.addProperty("key", "game_result");
        if (gameResultDialogInfo.getArenaGameResult() != null) {
            object.addProperty("arena_id", gameResultDialogInfo.getArenaGameResult().arenaId);
        }

        MyAdsManager.getInstance().setExtraInfo(object.toString());
        if (MyAdsManager.getInstance().showAds(getBaseFragmentActivity(), adItemId, 1, "game_result")) {
            startWatchAdTime = System.currentTimeMillis();
        } else {
            AppBizUtils.showToastLong(getBaseFragmentActivity().getResources().getString(R.string.game_ad_cannot_play_please_wait));
            setBtnEnableClick(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastDoubleClickJudgeManager.isFastDoubleClick(1000)) {
            return;
        }

        int viewId = v.getId();
        switch (viewId) {
            case R.id.cl_game_result_positive:
            case R.id.rl_game_result_positive:
                if (dialogPositiveClickListener != null) {
                    dialogPositiveClickListener.onClick();
                }

                break;
            case R.id.btn_game_result_negative:
                if (dialogNegativeClickListener != null) {
                    dialogNegativeClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the fragment.
        presenter.destroy();
    }

    @Override
    public void setAfterLogin(boolean loginState) {
        Logger.logError(TAG, "setAfterLogin");
        /* 只有登录成功才去领取狗币 */
        if (loginState && gameResult != null) {
            if (gameResult.getCoinIncentiveFlowId() != null && !gameResult.getCoinIncentiveFlowId().equals("")) {
                presenter.pickGameCoin(gameResult);
                coinAnimationListener = createCoinAnimationListenerToPlayAgain();
            }
        } else {
            closePage();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> myBindToLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public LifecycleTransformer myBindUntilEvent(FragmentEvent event) {
        return bindUntilEvent(event);
    }
}
