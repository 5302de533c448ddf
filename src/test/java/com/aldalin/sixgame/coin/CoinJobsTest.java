package com.aldalin.sixgame.coin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.login.PhoneBindActivity;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CoinHandlers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30, J31, J33: the coin screens against the stand-in server, with the app started from its manifest
 * Application and signed in as a player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CoinJobsTest {

    @AfterClass
    public static void stopServer() {
        JobApp.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Whether the app has started an activity of this class with an intent the check accepts. */
    private static boolean started(Class<?> cls, java.util.function.Predicate<Intent> check) {
        Intent intent;
        while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())
                    && check.test(intent)) {
                return true;
            }
        }
        return false;
    }

    private static boolean started(Class<?> cls) {
        return started(cls, intent -> true);
    }

    @Test
    public void walletShowsTheBalanceAndExchangesATicket() throws Exception {
        long uid = JobApp.start();
        long coins = CoinHandlers.addCoins(JobApp.server.getLink(), uid, 12000, "Test award");

        Activity wallet = JobApp.open(MyWalletActivity.class.getName());
        TextView count = wallet.findViewById(R.id.tv_count_mywallet);
        assertTrue(JobApp.waitFor(() -> String.valueOf(coins).contentEquals(count.getText())));

        RecyclerView tickets = laidOut(((MySwipeRefreshListView) wallet.findViewById(R.id.list_ticket_mywallet)).getRecyclerView());
        tickets.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_exchange_coin).performClick();

        assertTrue(JobApp.waitFor(() -> CoinHandlers.coins(uid) == coins - 10000));
    }

    @Test
    public void coinDetailListsTheCoinFlow() throws Exception {
        long uid = JobApp.start();
        CoinHandlers.addCoins(JobApp.server.getLink(), uid, 30, "Flow check award");

        Activity detail = JobApp.open(CoinDetailActivity.class.getName());

        assertTrue(JobApp.waitFor(() -> {
            RecyclerView list = laidOut(((MySwipeRefreshListView) detail.findViewById(R.id.list_history_coin_detail)).getRecyclerView());
            return list.getChildCount() > 0 && JobApp.shows(detail, "Flow check award");
        }));
    }

    @Test
    public void lotteryListsTheRooms() throws Exception {
        JobApp.start();

        Activity lottery = JobApp.open(CoinLotteryActivity.class.getName());
        RecyclerView rooms = lottery.findViewById(R.id.rv_coin_lottery);

        assertTrue(JobApp.waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2));
    }

}
