package com.aldalin.sixgame.coin;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.context.AppContext;
import app.task.AsyncTaskManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coin pushes CoinManager takes from the link: balance updates and cash red packets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinPushTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
    }

    private static PacketData packet(String command, MessageNano body) {
        PacketData data = new PacketData();
        data.setCommand(command);
        data.setData(MessageNano.toByteArray(body));
        return data;
    }

    private static PacketData balancePush(long amount, long version) {
        NewProductCoin.GameCoinBalancePush push = new NewProductCoin.GameCoinBalancePush();
        push.coinBalance = new NewProductCoin.GameCoinBalance();
        push.coinBalance.coinType = 1;
        push.coinBalance.amount = amount;
        push.coinBalance.version = version;
        return packet("Push.Game.Coin.Balance", push);
    }

    /** Balance pushes are applied on the short-task pool; waits until one more task has run. */
    private static void handleAndWait(PacketData data) throws InterruptedException {
        long done = AsyncTaskManager.getShortPool().getCompletedTaskCount();
        CoinManager.getInstance().handle(data);
        long deadline = System.currentTimeMillis() + 5000;
        while (AsyncTaskManager.getShortPool().getCompletedTaskCount() <= done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void redPacketPushOpensTheRedPacketScreenWithItsAmount() {
        NewProductCoin.GameMoneyReadPacketPush push = new NewProductCoin.GameMoneyReadPacketPush();
        push.amount = 150;

        CoinManager.getInstance().handle(packet("Push.Game.Money.Red.Packet", push));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(150L, started.getLongExtra("money", 0));
    }

    @Test
    public void balancePushOlderThanTheShownBalanceIsIgnored() throws InterruptedException {
        handleAndWait(balancePush(300, 1000));
        assertEquals(300, CoinManager.getInstance().getGameCoin());

        handleAndWait(balancePush(100, 999));
        assertEquals(300, CoinManager.getInstance().getGameCoin());

        handleAndWait(balancePush(450, 1001));
        assertEquals(450, CoinManager.getInstance().getGameCoin());
    }
}
