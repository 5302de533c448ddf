package com.aldalin.sixgame.coin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.coin.response.CoinBalance;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.login.PhoneBindActivity;
import com.aldalin.sixgame.game.GameGateWay;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModChangeListener;
import com.kwai.chat.components.modularization.ModRouter;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.json.JsonUtil;
import stubserver.CoinHandlers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coin screens against the stand-in server, with the app started from its manifest
 * Application and signed in as a player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CoinScreensTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The intent with which the app has started an activity of this class so far; null if none. */
    private static Intent next(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The same, waiting for the app to start one. */
    private static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        SignedInApp.waitFor(() -> found[0] != null || (found[0] = next(cls)) != null);
        return found[0];
    }

    @Test
    public void walletShowsTheBalanceAndExchangesATicket() throws Exception {
        long uid = SignedInApp.start();
        long coins = CoinHandlers.addCoins(SignedInApp.server.getLink(), uid, 12000, "Test award");

        Activity wallet = SignedInApp.open(MyWalletActivity.class.getName());
        TextView count = wallet.findViewById(R.id.tv_count_mywallet);
        assertTrue(SignedInApp.waitFor(() -> String.valueOf(coins).contentEquals(count.getText())));

        RecyclerView tickets = laidOut(((MySwipeRefreshListView) wallet.findViewById(R.id.list_ticket_mywallet)).getRecyclerView());
        tickets.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_exchange_coin).performClick();

        assertTrue(SignedInApp.waitFor(() -> CoinHandlers.coins(uid) == coins - 10000));
    }

    @Test
    public void coinDetailListsTheCoinFlow() throws Exception {
        long uid = SignedInApp.start();
        CoinHandlers.addCoins(SignedInApp.server.getLink(), uid, 30, "Flow check award");

        Activity detail = SignedInApp.open(CoinDetailActivity.class.getName());

        assertTrue(SignedInApp.waitFor(() -> {
            RecyclerView list = laidOut(((MySwipeRefreshListView) detail.findViewById(R.id.list_history_coin_detail)).getRecyclerView());
            return list.getChildCount() > 0 && SignedInApp.shows(detail, "Flow check award");
        }));
    }

    @Test
    public void lotteryBetsThatFillThePotOpenTheResult() throws Exception {
        long uid = SignedInApp.start();
        long coins = CoinHandlers.addCoins(SignedInApp.server.getLink(), uid, 1000, "Test award");

        Activity lottery = SignedInApp.open(CoinLotteryActivity.class.getName());
        RecyclerView rooms = lottery.findViewById(R.id.rv_coin_lottery);
        assertTrue(SignedInApp.waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2
                && CoinManager.getInstance().getGameCoin() == coins));

        // The small pot takes ten bets of 100 coins; the tenth draws it, with this player as the only bettor.
        for (int i = 1; i <= 10; i++) {
            long left = coins - 100 * i;
            laidOut(rooms).getChildAt(0).findViewById(R.id.ll_coin_lottery_item_participate).performClick();
            assertTrue("bet " + i, i == 10 || SignedInApp.waitFor(() -> CoinManager.getInstance().getGameCoin() == left));
        }
        Activity result = AppLauncher.launch(started(CoinLotteryResultActivity.class)).get();
        assertTrue(SignedInApp.shows(result, result.getString(R.string.coin_congratulation_for_win_lottery)));
        assertTrue(SignedInApp.shows(result, "1000"));

        // The game result screen asks the coin module for the newest result, which opens it again.
        GameGateWay.getCoinLotteryResult();
        assertNotNull(started(CoinLotteryResultActivity.class));
    }

    @Test
    public void withdrawNeedsABoundPhoneThenGoesToThePayService() throws Exception {
        long uid = SignedInApp.start();
        CoinHandlers.addMoney(SignedInApp.server.getLink(), uid, 200, "Test cash");
        Activity wallet = SignedInApp.open(MyWalletActivity.class.getName());
        View withdraw = wallet.findViewById(R.id.tv_action_mywallet);
        assertTrue(SignedInApp.waitFor(() -> withdraw.getVisibility() == View.VISIBLE));

        withdraw.performClick();
        assertNotNull(started(PhoneBindActivity.class));

        // The phone is bound; the bind screen then reloads the profile.
        SignedInApp.server.getAccounts().bindPhone(SignedInApp.user, "+8613800000032");
        AccountManager.getInstance().fetchProfileFromServer();
        assertTrue(SignedInApp.waitFor(() -> AccountManager.getInstance().hasThirdPartyAccount()));
        // The next tap comes after the app's double-tap guard (half a second), as a user's would.
        AppLauncher.idle(600);
        withdraw.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // The withdraw goes to the pay service (a stand-in that turns it down); the wallet stays.
        assertTrue(SignedInApp.waitFor(() -> !loading.isShowing()));
        assertNull(next(PhoneBindActivity.class));
        assertFalse(wallet.isFinishing());
    }

    @Test
    public void switchingAccountsShowsTheNewPlayersBalance() throws Exception {
        long uid = SignedInApp.start();
        long coins = CoinHandlers.addCoins(SignedInApp.server.getLink(), uid, 40, "Test award");
        assertTrue(SignedInApp.waitFor(() -> CoinManager.getInstance().getGameCoin() == coins));
        // The coin balances the screens are told of (the lobby and the Task tab show them).
        List<CoinBalance> told = new CopyOnWriteArrayList<>();
        ModChangeListener screens = new ModChangeListener() {
            @Override
            public boolean shouldBroadcast(ModChangeEvent event) {
                return "BalanceChangeEvent".equals(event.eventName);
            }

            @Override
            public void onChange(ModChangeEvent event) {
                told.add(JsonUtil.fromJson(event.jsonData, CoinBalance.class));
            }
        };
        ModRouter.addChangeListener(screens);
        try {
            // Another player, without coins, logs in on this phone: the screens are told of zero coins.
            AppLauncher.logIn(SignedInApp.server.getAccounts().newUser(false));
            assertTrue(SignedInApp.waitFor(() -> told.stream().anyMatch(b -> b.isGameCoinBalance() && b.getBalance() == 0)));
        } finally {
            ModRouter.removeChangeListener(screens);
            // The first player logs in again, for the other cases.
            AppLauncher.logIn(SignedInApp.user);
            SignedInApp.waitFor(() -> KwaiLinkClientManager.getInstance().isConnected()
                    && KwaiLinkClientManager.getInstance().getUserId() == uid
                    && SignedInApp.server.getLink().registeredCount(uid) > 0);
        }
    }

    @Test
    public void redPacketPushOpensTheWallet() throws Exception {
        long uid = SignedInApp.start();
        NewProductCoin.GameMoneyReadPacketPush push = new NewProductCoin.GameMoneyReadPacketPush();
        push.amount = 150;
        SignedInApp.server.getLink().push(uid, "Push.Game.Money.Red.Packet", MessageNano.toByteArray(push));

        Intent intent;
        do {
            intent = started(RedPacketActivity.class);
        } while (intent != null && intent.getLongExtra("money", 0) != 150);
        assertNotNull(intent);
        assertTrue(SignedInApp.shows(AppLauncher.launch(intent).get(), "1.50"));
        ShadowDialog.getLatestDialog().findViewById(R.id.v_open_dialog_red_packet).performClick();

        assertNotNull(started(MyWalletActivity.class));
    }

    @Test
    public void rollbackNoticeShowsWhenTheWalletOpens() throws Exception {
        long uid = SignedInApp.start();
        CoinHandlers.rollback(SignedInApp.server.getLink(), uid, 10, "Award taken back");

        SignedInApp.open(MyWalletActivity.class.getName());
        Activity notice = AppLauncher.launch(started(CoinRollbackActivity.class)).get();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_btn_positive).performClick();

        assertTrue(notice.isFinishing());
    }
}
