package com.aldalin.sixgame.coin;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.response.CoinExchangeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;

/**
 * The wallet shows the balances the server reports and offers withdraw only with cash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletScreenTest {

    private static CoinExchangeInfo info(long coins, long money) {
        CoinExchangeInfo info = new CoinExchangeInfo();
        info.coinBalance = coins;
        info.coinEquivalentMoney = coins / 100;
        info.moneyBalance = money;
        info.exchangeTickets = new ArrayList<>();
        return info;
    }

    @Test
    public void withdrawIsOfferedOnlyWithCash() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();

        wallet.onWalletInfoLoaded(info(12000, 150));
        assertEquals("12000", ((TextView) wallet.findViewById(R.id.tv_count_mywallet)).getText().toString());
        assertEquals(app.getString(R.string.coin_equivalent_money, "1.20"),
                ((TextView) wallet.findViewById(R.id.tv_tip_content_mywallet)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_action_mywallet).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_empty_mywallet).getVisibility());

        wallet.onWalletInfoLoaded(info(12000, 0));
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_action_mywallet).getVisibility());
    }
}
