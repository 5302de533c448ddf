/*
 * View contract for the game list page: it receives banners, the ids of games being downloaded,
 * recent games and coin balance updates, can show loading and gives its activity. Lifecycle
 * binding comes from FragmentLifecycleBinder.
 */
package com.aldalin.sixgame.game.contract;

import android.app.Activity;

import com.aldalin.sixgame.rx.FragmentLifecycleBinder;
import com.aldalin.sixgame.game.data.GameBanner;
import com.aldalin.sixgame.game.data.GameInfoData;

import java.util.List;
import java.util.Set;

public interface GameListView extends FragmentLifecycleBinder {
    /**
     * Receives the new coin balance to display.
     */
    void refreshCoinBalance(long balance);

    void showGameList(List<GameBanner> gameBanners);

    void showDownloadingGames(Set<String> gameIdSet);

    void showRecentGames(List<GameInfoData> gameInfoDataList);

    void showLoading();

    Activity getActivity();
}
