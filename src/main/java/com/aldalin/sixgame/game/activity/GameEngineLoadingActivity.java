/*
 * Shows a looping Lottie overlay while the game engine of the type passed in the intent is
 * downloaded, then closes on the first matching download status event. onCreate plays the
 * animation, reads the engine type, and posts the download as a long background task using the
 * cached engine info for that type. GameDownloadStatusChangeEvent is handled on an EventBus
 * background thread. Events for other engine types are ignored, a failure shows a toast, and a
 * pause shows a toast only when there is no network. Fade animations run on enter and exit.
 */
package com.aldalin.sixgame.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.appbiz.statusbar.StatusBarManager;
import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.game.R;
import com.aldalin.sixgame.game.cache.GameEngineCache;
import com.aldalin.sixgame.game.event.GameDownloadStatusChangeEvent;
import com.aldalin.sixgame.game.mgr.GameDownloadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameEngineLoadingActivity extends BaseActivity {
    private LottieAnimationView loadingView;

    /**
     * Defaults to 0 when the intent has no engine-type extra.
     */
    private int engineType;

    private static final String PARAM_ENGINE_TYPE = "paramEngineType";

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            engineType = intent.getIntExtra(PARAM_ENGINE_TYPE, 0);
        }
    }

    public static void startActivity(Context context, int engineType) {
        // A null context is ignored. NEW_TASK is always set, so any context, including
        // non-Activity ones, can launch this screen.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameEngineLoadingActivity.class);
        intent.putExtra(PARAM_ENGINE_TYPE, engineType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startAnimation() {
        loadingView = (LottieAnimationView) findViewById(R.id.lottie_loading);
        loadingView.setImageAssetsFolder("lottie/images");
        loadingView.setAnimation("lottie/loading_game.json");
        loadingView.loop(true);
        loadingView.playAnimation();
    }

    private void startGameEngineDownload() {
        // The download starts off the main thread with whatever GameEngineCache holds for
        // engineType.
        AsyncTaskManager.postLongTask(() ->
                GameDownloadManager.getInstance().startDownload(
                        GameEngineCache.getInstance().getCache(engineType)));
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a fade-out.
        overridePendingTransition(0, com.kwai.chat.components.commonview.R.anim.alpha_out);
    }

    @Override
    protected int getBgColor() {
        return getResources().getColor(R.color.black_tran_60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the fade in finish, so the overlay fades in on entry.
        overridePendingTransition(R.anim.alpha_in, 0);
        StatusBarManager.setTranslucentStatusOnEnable(this);
        StatusBarManager.setStatusBarDarkMode(this, true);
        setContentView(R.layout.game_activity_game_engine_loading);
        startAnimation();
        // Must come before startGameEngineDownload, which reads engineType.
        getIntentData();
        startGameEngineDownload();
    }

    /**
     * EventBus delivers this on a background thread; priority 9 orders it among subscribers in the
     * same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = 9)
    public void onEvent(GameDownloadStatusChangeEvent event) {
        // Null events, events without engine info, and events for another engine type leave the
        // screen open.
        if (event == null || event.getGameEngineInfo() == null || engineType != event.getGameEngineInfo().getEngineType()) {
            return;
        }

        if (event.isDownloadFailedStatus()) {
            AppBizUtils.showToastShort(getString(R.string.game_engine_loading_failed));
        } else if (event.isDownloadPauseStatus()) {
            if (!CommonUtils.isNetworkAvailable(this)) {
                AppBizUtils.showToastShort(getString(R.string.game_engine_loading_paused));
            }
        }

        // Any matching status, including ones that are neither failed nor paused, closes the
        // overlay.
        this.finish();
    }
}
