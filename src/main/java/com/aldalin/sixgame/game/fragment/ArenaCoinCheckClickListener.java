/*
 * Handles the arena play-again tap by comparing the player's coin balance with the entry fee in
 * the result's arena season record. With enough coins it starts a new match for the same game and
 * arena, then closes this page. Otherwise it hides one child of the result container and opens a
 * low-coin dialog. That dialog's two buttons are served by ArenaDialogGoToTabListener and
 * ArenaDialogCancelListener, which reach the fragment through this listener.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.activity.GameMatchActivity;
import com.aldalin.sixgame.game.data.ArenaSeasonRecord;

/**
 * 币量判断
 */
class ArenaCoinCheckClickListener implements View.OnClickListener {
    final GameResultArenaFragment fragment;
    ArenaCoinCheckClickListener(GameResultArenaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArenaSeasonRecord arenaRecord = fragment.gameResult.getArenaGameResult();
        fragment.reportResultAction(12);
        long coin = CoinManager.getCoinBalance();
        // An equal balance counts as enough: a balance of 50 against an arenaCoin of 50 starts the
        // match.
        if (coin >= arenaRecord.arenaCoin) {
            GameMatchActivity.start(fragment.getHostActivity(),
                                    fragment.gameId, arenaRecord.arenaId, (int) arenaRecord.arenaCoin, null, 0);
            fragment.closePage();
        } else {
            fragment.reportResultAction(9);
            // The third child of the result container is hidden before the dialog shows;
            // getChildAt returns null when the container has fewer children, and the step is then
            // skipped.
            View vv = fragment.container.getChildAt(2);
            if (vv != null) {
                vv.setVisibility(View.INVISIBLE);
            }
            SimpleDialog dialog = new SimpleDialog(fragment.getHostActivity());
            dialog.setTitleRes(R.string.game_prompt);
            dialog.setMessageRes(R.string.game_coin_not_enough);
            dialog.setNegativeButton(fragment.getString(R.string.game_go_to_get_coin),
                    new ArenaDialogGoToTabListener(this));
            dialog.setPositiveButton(fragment.getString(R.string.game_arena_change_session),
                    new ArenaDialogCancelListener(this));
            dialog.show();
        }
    }
}
