/*
 * Drives the game home screen. It loads the sorted local game list first, falls back to the server
 * list when that fails, and loads banners after a server list arrives, pushing each result to the
 * view on the main thread. Each load is an RxJava chain built from a source class and two
 * consumers in this package, bound to the fragment's DESTROY event so the chain is dropped with
 * the fragment. The constructor registers with the event bus, and unregister undoes it. Bus events
 * update the downloading games, the coin balance and the loading state, and can auto-launch a
 * single changed game.
 */
package com.aldalin.sixgame.game.home;

import android.app.Activity;

import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.common.media.MediaManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.game.consts.GameModelConst;
import com.aldalin.sixgame.game.contract.GameListView;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.StringSetTracker;
import com.aldalin.sixgame.game.event.GameDownloadProgressChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GameRemoteBalanceChangeEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameHomePresenter {
    /**
     * Shared with callers through getGameListState. The GameListChangeEvent handler launches only
     * when this holds exactly one entry, then clears it.
     */
    private StringSetTracker gameListState = new StringSetTracker();
    /**
     * Stays true until a link event arrives while the client is connected, so showLoading runs at
     * most once per presenter.
     */
    private boolean kwaiLinkPending = true;
    /**
     * Package-private so the consumers in this package can call the view directly.
     */
    GameListView view;

    public GameHomePresenter(GameListView gameListView) {
        this.view = gameListView;
        EventBusHelper.register2(this);
    }

    /**
     * Runs GameListSource on the service-info scheduler. On success ServerGameListConsumer loads
     * banners and shows the list; on failure GameListErrorConsumer shows no recent games.
     */
    public void loadGameListFromServer() {
        Logger.logWarn("GameHomePresenter", "getGameListFromServer");
        Observable.create(new GameListSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new ServerGameListConsumer(this), new GameListErrorConsumer(this));
    }

    public void loadGameBanners() {
        Logger.logWarn("GameHomePresenter", "getGameBannerItemList");
        Observable.create(new GameBannerSource(this)).subscribeOn(ApiUtils.observeAppConfig()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new GameBannerConsumer(this), new GameBannerErrorConsumer(this));
    }

    public StringSetTracker getGameListState() {
        return this.gameListState;
    }

    /**
     * Entry point for the list, reading and sorting the local cache. On error
     * GameListRetryConsumer turns to loadGameListFromServer, but only once the game manager
     * reports it is inited.
     */
    public void loadGameInfoList() {
        Logger.logWarn("GameHomePresenter", "getGameInfoList");
        Observable.create(new GameInfoListSource(this)).subscribeOn(ApiUtils.observeAppConfig()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new GameInfoListConsumer(this), new GameListRetryConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDownloadProgressChangeEvent gameDownloadProgressChangeEvent) {
        // A null event, a null list or an empty list shows nothing, so the view keeps its previous
        // downloading set.
        if (!(gameDownloadProgressChangeEvent == null || gameDownloadProgressChangeEvent.getChangedGameList() == null)) {
            List<GameInfoData> gameInfoDataList = gameDownloadProgressChangeEvent.getChangedGameList();
            if (!(gameInfoDataList == null || gameInfoDataList.isEmpty())) {
                // Collects ids into a set, so several entries for one game count once; null
                // entries are skipped.
                HashSet<String> hashSet = new HashSet<>(gameInfoDataList.size());
                for (GameInfoData gameInfoData : gameInfoDataList) {
                    if (gameInfoData != null) {
                        hashSet.add(gameInfoData.getGameId());
                    }
                }
                GameListView gameListView = this.view;
                if (gameListView != null) {
                    gameListView.showDownloadingGames(hashSet);
                }
            }
        }
    }

    public GameInfoData findGameInfo(String gameId) {
        return GameInfoCache.getInstance().getGame(gameId);
    }

    public boolean launchGame(Activity activity, GameInfoData gameInfoData) {
        // The click sound plays before the network check, so it sounds even when the launch is
        // refused.
        SixGameUtils.notifyListener(MediaManager.getInstance().getPlayer(), "assets/sound/game_home_item_click.mp3");
        boolean result = false;
        // Returns false without launching when checkNetwork fails; otherwise it returns whatever
        // startGameWithUpgradeCheck reports.
        if (ToastUtils.checkNetwork()) {
            GameCardState gameCardState = new GameCardState(gameInfoData);
            gameCardState.visible = false;
            result = GameManager.getInstance().startGameWithUpgradeCheck(activity, gameCardState);
        }
        return result;
    }

    public void reportGameClick(String gameId, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        // The position is sent as its decimal string, so 3 becomes "3".
        params.put("position", String.valueOf(position));
        StatisticsFacade.logEvent("GAME_CLICK", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameListChangeEvent gameListChangeEvent) {
        // Only an event carrying exactly one changed game is acted on. In that case the tracked
        // state is cleared afterwards, whether or not a launch happened.
        if (gameListChangeEvent != null && gameListChangeEvent.getChangedList().size() == 1) {
            // With zero or several tracked entries, nothing is launched and the state is only
            // cleared.
            if (this.gameListState.count() == 1) {
                GameCardState gameCardState = new GameCardState(gameListChangeEvent.getChangedList().get(0));
                gameCardState.visible = false;
                GameManager.getInstance().startGameWithUpgradeCheck(this.view.getActivity(), gameCardState);
            }
            this.gameListState.clear();
        }
    }

    public void reportBannerClick(int type, int action) {
        HashMap<String, String> params = new HashMap<>();
        // Both codes are sent as decimal strings under the APP_FIRST_PAGE_BANNER event.
        params.put("type", String.valueOf(type));
        params.put("action", String.valueOf(action));
        StatisticsFacade.logEvent("APP_FIRST_PAGE_BANNER", params);
    }

    /**
     * Call this when the view goes away, since the constructor registered this object with the bus
     * and the bus would otherwise keep delivering to it.
     */
    public void unregister() {
        EventBusHelper.unregister2(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRemoteBalanceChangeEvent event) {
        // Only balance type 1 updates the coin balance; other types are ignored.
        if (event.type == GameModelConst.CoinProvider.CoinType.COIN) {
            this.view.refreshCoinBalance(event.balance);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        // Every link state event triggers this check, but only the first one seen while connected
        // shows loading.
        if (this.kwaiLinkPending && KwaiLinkClientManager.getInstance().isConnected()) {
            this.view.showLoading();
            this.kwaiLinkPending = false;
        }
    }
}
