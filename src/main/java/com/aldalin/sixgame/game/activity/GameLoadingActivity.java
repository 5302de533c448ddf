/*
 * Shows a see-through loading overlay while a game and its engine download. loadIntent reads the
 * game id and auto-start flag, looks the game up in GameInfoCache, and sets engineReady or
 * gameReady to false for each part that needs a download. startDownload then requests the
 * download, and finishIfReady closes the screen, first starting the game if asked, once both flags
 * are true. Download status events turn a flag back to true when the engine type or game id
 * matches, and a failed or paused download counts as ready too, after a toast.
 */
package com.aldalin.sixgame.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.statusbar.StatusBarUtils;
import app.toast.ToastUtils;
import app.ui.resids.CommonUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.event.GameDownloadStatusChangeEvent;
import com.aldalin.sixgame.game.manager.GameDownloadManager;
import com.aldalin.sixgame.game.manager.GameManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Game Loading Activity
 * 用于游戏进入的loading过渡页面
 */
public class GameLoadingActivity extends BaseActivity {
    private static final String PARAM_GAME_ID = "paramGameId";
    private static final String PARAM_AUTO_START_GAME = "paramAutoStart";

    private LottieAnimationView loadingView;

    private String gameId = null;
    private boolean autoStart = false;
    private GameInfoData gameInfo = null;

    /**
     * Both flags start true, and loadIntent clears each one only when a download is needed; if
     * nothing is needed, the finishIfReady call in onCreate closes the screen at once.
     */
    private boolean engineReady = true;
    private boolean gameReady = true;

    @Override
    protected int getBgColor() {
        return getResources().getColor(R.color.black_tran_60);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the fade-in set in onCreate, so the overlay fades out instead of using the
        // default transition.
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.alpha_in, 0);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        setContentView(R.layout.game_activity_game_engine_loading);

        loadingView = (LottieAnimationView)findViewById(R.id.lottie_loading);
        loadingView.setImageAssetsFolder("lottie/images");
        loadingView.setAnimation("lottie/loading_game.json");
        loadingView.loop(true);
        loadingView.playAnimation();

        loadIntent(getIntent());
        startDownload();
        finishIfReady();
    }

    /**
     * A priority of 9 makes EventBus deliver to this handler before lower-priority BACKGROUND
     * subscribers; with BACKGROUND mode, events posted from the main thread are handled on a
     * background thread.
     */
    @Subscribe(priority = 9, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GameDownloadStatusChangeEvent event) {
        if (event == null) {
            return;
        }

        if (event.getGameEngineInfo() != null) {
            // Engine events are matched by engine type, not game id, so any download of the same
            // engine type marks the engine ready.
            if (gameInfo != null && gameInfo.getEngineType() == event.getGameEngineInfo().getEngineType()) {
                if (event.isDownloadFailedStatus()) {
                    ToastUtils.showShortText(getString(R.string.game_engine_loading_failed));
                } else if (event.isDownloadPauseStatus()) {
                    if (!CommonUtils.isNetworkAvailable(this)) {
                        ToastUtils.showShortText(getString(R.string.game_engine_loading_paused));
                    }
                }

                // The engine counts as ready even after a failure or pause, so the overlay never
                // waits forever.
                engineReady = true;
                if (finishIfReady()) {
                    return;
                }
            }
        }


        if (event.getGameInfo() != null) {
            // After startDownload has cleared gameId for a game missing from the cache, no game
            // event can match here.
            if (event.getGameInfo().getGameId().equals(gameId)) {
                if (event.isDownloadFailedStatus()) {
                    ToastUtils.showShortText(getString(R.string.game_engine_loading_failed));
                } else if (event.isDownloadPauseStatus()) {
                    if (!CommonUtils.isNetworkAvailable(this)) {
                        ToastUtils.showShortText(getString(R.string.game_engine_loading_paused));
                    }
                }

                gameReady = true;
                // The "update finished" toast appears only when a successful game event is the one
                // that completes both parts.
                if (finishIfReady()) {
                    if (!event.isDownloadFailedStatus() && !event.isDownloadPauseStatus()) {
                        ToastUtils.showShortRes(R.string.game_update_finish);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntent(intent);
        // finishIfReady is not called here, so a new intent whose parts need no download leaves
        // the screen open until a matching event arrives.
        startDownload();
    }

    public boolean finishIfReady() {
        if (engineReady && gameReady) {
            // When autoStart is set and the game is known, it is launched with an upgrade check
            // just before the overlay closes.
            if (autoStart) {
                if (gameInfo != null) {
                    GameManager.getInstance().startGameWithUpgradeCheck(this, new GameCardState(gameInfo));
                }
            }
            finish();
            return true;
        }
        return false;
    }

    private void loadIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        gameId = intent.getStringExtra(PARAM_GAME_ID);
        autoStart = intent.getBooleanExtra(PARAM_AUTO_START_GAME, false);

        gameInfo = GameInfoCache.getInstance().getGame(gameId);
        // Both flags are reset for every intent so that state from an earlier game does not carry
        // over.
        gameReady = true;
        engineReady = true;
        if (GameDownloadManager.getInstance().needsEngineDownload(gameInfo)) {
            engineReady = false;
        }
        if (GameDownloadManager.getInstance().needsGameDownload(gameInfo)) {
            gameReady = false;
        }
    }

    private void startDownload() {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }

        if (gameInfo != null) {
            GameDownloadManager.getInstance().downloadIfNeeded(gameInfo);
        } else {
            // An id missing from the cache is cleared, so later game events cannot match it.
            gameId = null;
        }
    }

    public static void start(Context context, String gameId, boolean autoStart) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameLoadingActivity.class);
        // An empty id is left out of the intent, and loadIntent then reads null.
        if (!TextUtils.isEmpty(gameId)) {
            intent.putExtra(PARAM_GAME_ID, gameId);
        }
        intent.putExtra(PARAM_AUTO_START_GAME, autoStart);
        // NEW_TASK is set so non-activity contexts can also start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
