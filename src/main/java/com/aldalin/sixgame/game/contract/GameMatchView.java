package com.aldalin.sixgame.game.contract;

import com.aldalin.sixgame.rx.FragmentLifecycleBinder;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.GameTicket;
import com.aldalin.sixgame.game.data.PickCoinResult;

/**
 * View side of the game result pages: login and ad outcomes, ticket, coin pick and result display.
 */
public interface GameMatchView extends FragmentLifecycleBinder {
    /**
     * Called once the link is connected after an account change: true when the same user is
     * still logged in and is not a visitor.
     */
    void setAfterLogin(boolean loginState);

    /**
     * Called when an ad closes: whether it was watched to the end, and the ad's type, which the
     * pages pass on as the advertiser id.
     */
    void setAfterWatchAd(boolean finishViewedAd, int advertiserId);

    void showPickCoinResult(PickCoinResult pickCoinResult);

    void showGameResult(GameResult gameResult);

    void showTicket(GameTicket gameTicket);

    void closePage();

    void onTicketConsumed();

    void refreshView();
}
