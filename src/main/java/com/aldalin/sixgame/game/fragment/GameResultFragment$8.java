/*
 * Arena play-again button action. It reports point 12, then compares the remote coin balance with
 * the arena's entry cost. With enough coins it starts GameMatchActivity for the same game and
 * arena, passing no ad details, and closes the result page. Otherwise it reports point 9, hides
 * the result dialog view and shows an alert offering to get coins or change session.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.aldalin.sixgame.core.ui.SixGameCommonAlertDialog;
import com.aldalin.sixgame.game.GameGateWay;
import com.aldalin.sixgame.game.R;
import com.aldalin.sixgame.game.activity.GameMatchActivity;
import com.aldalin.sixgame.game.data.ArenaGameResult;

/**
 * 再来一局【竞技场】
 */

 class GameResultFragment$8 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;
    final ArenaGameResult arenaGameResult;

    GameResultFragment$8(GameResultFragment fragment, ArenaGameResult arenaGameResult) {
        this.fragment = fragment;
        this.arenaGameResult = arenaGameResult;
    }

    @Override
    public void onClick() {
        fragment.presenter.addGameResultPagePoint(12, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        // The comparison is strictly greater: a balance of 100 against a cost of 100 goes to the
        // alert branch.
        if (GameGateWay.getRemoteCoinNum() > arenaGameResult.arenaCoin) {
            GameMatchActivity.Companion.startActivity(fragment.getBaseFragmentActivity(), fragment.gameId, arenaGameResult.arenaId, (int) arenaGameResult.arenaCoin, null);
            fragment.closePage();
        } else {
            fragment.presenter.addGameResultPagePoint(9, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
            // Child index 2 of the fragment root is taken as the result dialog, so it does not
            // show behind the alert; the null check covers a root with fewer children.
            View lavGameResultDialog = ((ViewGroup) fragment.mLayoutRootView).getChildAt(2);
            if (lavGameResultDialog != null) {
                lavGameResultDialog.setVisibility(View.INVISIBLE);
            }
            SixGameCommonAlertDialog alertDialog = new SixGameCommonAlertDialog(fragment.getBaseFragmentActivity());
            alertDialog.setDialogTitle(R.string.game_prompt).
                    setMessage(R.string.game_coin_not_enough).
                    setNegativeButton(fragment.getString(R.string.game_go_to_get_coin), new GameResultFragment$8$2(this)).
                    setPositiveButton(fragment.getString(R.string.game_arena_change_session), new GameResultFragment$8$1(this)).
                    show();

        }
    }
}
