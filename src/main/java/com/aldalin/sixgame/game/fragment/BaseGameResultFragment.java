/*
 * Shared base for result pages: it takes one GameResult, finds the signed-in user's outcome in it,
 * logs page and ad statistics, and hands drawing to subclasses through onResultReady. initViews
 * reads gameId, roomId and isDropOut from the arguments, prefetches the game's match background,
 * builds the GameResultPresenter and then calls requestGameResult. showGameResult is the single
 * entry for a result: the resultReceived flag makes only its first call count and cancels the
 * delayed request posted by requestGameResult. A null result, or any exception while logging or in
 * onResultReady, ends with the host activity finished.
 */
package com.aldalin.sixgame.game.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import app.log.Logger;
import app.toast.ToastUtils;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common2.ToastManager;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.ui.BaseFragment;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.ArenaSeasonRecord;
import com.aldalin.sixgame.game.data.GameAdEntryInfo;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.GameTicket;
import com.aldalin.sixgame.game.data.PickCoinResult;
import com.aldalin.sixgame.game.data.UserGameResult;
import com.aldalin.sixgame.game.home.GameResultPresenter;
import com.aldalin.sixgame.game.contract.GameMatchView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

/**
 * Base for result pages. It accepts one GameResult, records the current user's outcome, logs page
 * statistics, and leaves the drawing to subclasses through onResultReady.
 */
public abstract class BaseGameResultFragment extends BaseFragment implements GameMatchView {

    /**
     * Created in initViews and unregistered in onDestroy, so it is null before initViews runs.
     */
    protected GameResultPresenter presenter;
    /**
     * Kept so showGameResult can cancel the delayed request once a result is in.
     */
    private Runnable delayedTask;
    protected GameResult gameResult;
    /**
     * The current user's result value taken from the matching UserGameResult entry; it stays 0 if
     * no entry matches the signed-in user id, and is sent as the result attribute of page events.
     */
    protected int resultType;
    protected LayoutInflater inflater;
    /**
     * Set by the first showGameResult call, even one with null, and never cleared here, so later
     * deliveries are ignored.
     */
    protected boolean resultReceived = false;
    /**
     * Comes from the arguments; reportResultAction and the ad events log this value, while
     * logResultPageShow uses the id inside the result.
     */
    protected String gameId = null;
    protected String roomId = null;
    /**
     * Wall-clock milliseconds at which watchAd last started an ad; left unchanged when the ad
     * could not play.
     */
    protected long adWatchTime;
    protected boolean isDropOut = false;
    BaseImageView bgImageView;
    protected ViewGroup container;
    protected BaseFragmentActivity context;

    /**
     * Inflates only the shared background layout; its root is kept as container, which subclasses
     * can add their result views into, and the host activity is captured here as context.
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.game_fragment_game_result_bg, container, false);
        bgImageView = rootView.findViewById(R.id.iv_game_result_bg);
        this.container = (ViewGroup) rootView;
        context = getBaseActivity();
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // Logs action 18 and returns true without finishing the page itself.
        reportResultAction(18);
        return true;
    }

    /**
     * Builds the GAME_RESULT_PAGE event from the action code, resultType and gameId, adding
     * arena_id only when a held result carries an arena record; before a result arrives the event
     * still goes out, just without arena_id.
     */
    public void reportResultAction(int _action) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("action", String.valueOf(_action));
        attributes.put("result", String.valueOf(resultType));
        attributes.put("game_id", gameId);
        if (gameResult != null) {
            ArenaSeasonRecord arenaRecord = gameResult.getArenaGameResult();
            if (arenaRecord != null) {
                attributes.put("arena_id", arenaRecord.arenaId);
            }
        }
        StatisticsFacade.logEvent("GAME_RESULT_PAGE", attributes);
    }

    public void reportAdEntryShow() {
        // Nothing is logged until a result is held.
        if (gameResult == null) {
            return;
        }
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("key", "game_result");
        attributes.put("game_id", gameId);
        ArenaSeasonRecord arenaRecord = gameResult.getArenaGameResult();
        if (arenaRecord != null) {
            attributes.put("arena_id", arenaRecord.arenaId);
        }
        StatisticsFacade.logEvent("ADV_ENTRY_SHOW", attributes);
    }

    public void logAdEntryClick(String adName) {
        if (gameResult == null) {
            return;
        }
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("key", "game_result");
        attributes.put("game_id", gameId);
        attributes.put("adv_name", adName);
        ArenaSeasonRecord arenaRecord = gameResult.getArenaGameResult();
        if (arenaRecord != null) {
            attributes.put("arena_id", arenaRecord.arenaId);
        }

        StatisticsFacade.logEvent("ADV_ENTRY_CLICK", attributes);
    }

    /**
     * 上报结算页显示信息
     */
    protected void logResultPageShow() {
        // Same guard as the ad events: without a result there is nothing to describe.
        if (gameResult == null) {
            return;
        }
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("result", String.valueOf(resultType));
        attributes.put("anonymous", String.valueOf(AccountManager.getInstance().isVisitor()));
        attributes.put("game_id", gameResult.getGameId());
        ArenaSeasonRecord arenaRecord = gameResult.getArenaGameResult();
        if (arenaRecord != null) {
            attributes.put("arena_id", arenaRecord.arenaId);
            // This is 1 when the arena record allows another game after an ad and 2 otherwise.
            attributes.put("ad_free_again", String.valueOf(gameResult.getArenaGameResult().adGameAgain ? 1 : 2));
        }
        attributes.put("reward_reach_limit", String.valueOf(gameResult.getRewardReachLimit()));
        GameAdEntryInfo adInfo = gameResult.getGameAd();
        // view_ad_limit is 0 with no ad info, 2 when the ad entry is to be shown and 1 when not;
        // for example an ad info whose getShowAdEntry() is false logs 1.
        attributes.put("view_ad_limit", String.valueOf(adInfo == null ? 0 : (adInfo.getShowAdEntry() ? 2 : 1)));
        StatisticsFacade.logEvent("GAME_RESULT_PAGE_SHOW", attributes);
    }

    @Override
    public void showGameResult(GameResult gameResult) {
        // A pushed result can arrive while the presenter is still being built (its sticky
        // subscription delivers at once), so it is taken even before presenter is set. Only the first delivery is handled, and later ones are dropped. A null result also
        // counts as the first delivery.
        if (resultReceived) {
            return;
        }
        resultReceived = true;
        // Cancels the request posted by requestGameResult, whether or not it has already run.
        removeCallbacksAndMessages(delayedTask);
        if (gameResult == null) {
            Logger.logError("BaseGameResultFragment", "setGameResult: gameResult=null ");
            closePage();
            return;
        }
        this.gameResult = gameResult;
        long userId = AccountManager.getInstance().getUserId();
        // If several entries match the user id the last one wins; with no match resultType keeps
        // its earlier value.
        for (UserGameResult result : gameResult.getUserGameResult()) {
            if (result.getUser().getUid() == userId) {
                resultType = result.getResult();
            }
        }
        // logResultPageShow runs before onResultReady, so the show event is logged even when a
        // subclass then throws; the catch then toasts the error and closes the page.
        try {
            logResultPageShow();
            onResultReady(gameResult);
        } catch (Exception e) {
            Logger.logError("BaseGameResultFragment", e.getMessage());
            ToastManager.getInstance().showLongRes(hashCode(), R.string.game_get_result_error);
            closePage();
        }
    }

    /**
     * Hook for subclasses, called once with a non-null result after resultType is set and the show
     * event logged; an exception thrown here closes the page.
     */
    protected void onResultReady(GameResult gameResult) {

    }

    @Override
    public void closePage() {
        // getBaseActivity can be null once detached, in which case nothing happens.
        if (getBaseActivity() != null) {
            getBaseActivity().finish();
        }
    }

    @Override
    public void initViews() {
        // The creator of this fragment must supply an arguments bundle; without one this line
        // throws.
        Bundle arguments = getArguments();
        gameId = arguments.getString("gameId");
        roomId = arguments.getString("roomId");
        isDropOut = arguments.getBoolean("isDropOut");
        // 预取游戏资源
        GameInfoData gameInfoData = GameInfoCache.getInstance().getGame(gameId);
        if (gameInfoData != null) {
            // Only done when GameInfoCache knows the game; ResultBitmapCallback receives the
            // loaded bitmap.
            FrescoImageWorker.loadBitmap(gameInfoData.getMatchBackground(), new ResultBitmapCallback(this));
        }

        // The presenter has to exist before requestGameResult, which asks it for the result.
        presenter = new GameResultPresenter(this);
        requestGameResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        if (presenter != null) {
            presenter.unregister();
        }
    }

    @Override
    public void onTicketConsumed() {

    }

    @Override
    public void showTicket(com.aldalin.sixgame.game.data.GameTicket gameTicket) {

    }

    @Override
    public void showPickCoinResult(PickCoinResult results) {

    }

    @Override
    public void setAfterLogin(boolean loginState) {
    }

    @Override
    public void setAfterWatchAd(boolean finishViewedAd, int advertiserId) {

    }

    @Override
    public LifecycleTransformer bindFragmentEvent(FragmentEvent event) {
        return bindUntilEvent(event);
    }

    /**
     * With a result already held it is passed to showGameResult again; otherwise, while nothing
     * has arrived, a DelayedResultRequest is posted 500 ms later and kept in delayedTask so
     * showGameResult can cancel it.
     */
    protected void requestGameResult() {
        if (gameResult != null) {
            showGameResult(gameResult);
        } else {
            if (!resultReceived) {
                delayedTask = new DelayedResultRequest(this);
                postDelayed(delayedTask, 500L); //延迟检查结算结果
            }
        }
    }

    @Override
    public void refreshView() {

    }

    /**
     * Logs the click with the loaded ad channel first; logAdEntryClick skips logging without a
     * result, just as this method then returns false. The extra JSON tags the ad with game_id and
     * the game_result key before showAd is asked to play. On success adWatchTime records the
     * start; on failure a long toast asks the user to wait; the return value tells the caller
     * which happened.
     */
    protected boolean watchAd() {
        String loadedChannel = AdsManager.getInstance().getLoadedChannel();
        logAdEntryClick(loadedChannel);
        if (gameResult == null) {
            return false;
        }
        JsonObject entries = new JsonObject();
        entries.addProperty("game_id", "" + gameResult.getGameId());
        entries.addProperty("key", "game_result");
        AdsManager.getInstance().setExtra(entries.toString());
        boolean isCanPlay = AdsManager.getInstance().showAd(3, getBaseActivity(), "game_result");
        Logger.logError("BaseGameResultFragment", "watchAd isCanPlay:" + isCanPlay);
        if (isCanPlay) {
            adWatchTime = System.currentTimeMillis();
        } else {
            ToastUtils.showLongText(getBaseActivity().getResources().getString(R.string.ad_cannot_play_please_wait));
        }
        return isCanPlay;
    }

    /**
     * Hides the result content, plays the Lottie file lottiePath with images from lottieDir on the
     * cover, and starts a 0-to-1 value animation that begins 400 ms later and runs 800 ms with
     * deceleration; each value goes to AlphaFadeListener together with rootView. Does nothing if
     * either view is null.
     */
    protected void playResultAnimation(ViewGroup rootView, LottieAnimationView coverView, String lottiePath, String lottieDir) {
        if (rootView == null || coverView == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the content's layout space while the cover plays.
        rootView.setVisibility(View.INVISIBLE);
        coverView.setVisibility(View.VISIBLE);
        coverView.setImageAssetsFolder(lottieDir);
        coverView.setAnimation(lottiePath);
        coverView.playAnimation();
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(800);
        va.setStartDelay(400);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new AlphaFadeListener(this, rootView));
        va.start();
    }
}
