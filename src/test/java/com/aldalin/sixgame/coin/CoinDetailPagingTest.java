package com.aldalin.sixgame.coin;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.presenter.CoinFlowPresenter;
import com.aldalin.sixgame.coin.response.CoinFlowItem;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin detail pages. The first page replaces the rows, later pages are appended, a page
 * for another coin type is dropped, and a page still loading is not requested again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinDetailPagingTest {

    private static List<CoinFlowItem> rows(String... subjects) {
        List<CoinFlowItem> list = new ArrayList<>();
        for (String subject : subjects) {
            CoinFlowItem item = new CoinFlowItem();
            item.subject = subject;
            item.coinDelta = 10;
            list.add(item);
        }
        return list;
    }

    /**
     * Without a link the first request fails at once and comes back as an empty first page.
     */
    private static CoinDetailActivity openDetail() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        CoinDetailActivity activity = Robolectric.buildActivity(CoinDetailActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void laterPagesAreAppendedAndOtherTypesDropped() throws InterruptedException {
        CoinDetailActivity activity = openDetail();
        RecyclerView list = ((MySwipeRefreshListView) activity.findViewById(R.id.list_history_coin_detail)).getRecyclerView();
        int footer = list.getAdapter().getItemCount();

        activity.onFetchCoinFlow(rows("a", "b"), "2", 1);
        activity.onFetchCoinFlow(rows("c"), "-1", 1);
        activity.onFetchCoinFlow(rows("x", "y", "z"), "9", 2);

        assertEquals(footer + 3, list.getAdapter().getItemCount());
        assertEquals("-1", activity.nextOffset);
    }

    @Test
    public void aPageStillLoadingIsNotRequestedAgain() throws InterruptedException {
        CoinDetailActivity activity = openDetail();
        List<String> requested = new ArrayList<>();
        activity.flowRequest = new CoinFlowPresenter(activity) {
            @Override
            public void loadCoinFlow(int coinType, String offset) {
                requested.add(offset);
            }
        };
        RecyclerView list = ((MySwipeRefreshListView) activity.findViewById(R.id.list_history_coin_detail)).getRecyclerView();
        CoinDetailScrollListener listener = new CoinDetailScrollListener(activity);
        activity.onFetchCoinFlow(rows("a", "b"), "2", 1);

        // One scroll both settles and snaps before page "2" comes back.
        listener.onSettled(list);
        listener.onSnapped(list);
        activity.onFetchCoinFlow(rows("c"), "3", 1);
        listener.onSettled(list);

        assertEquals(Arrays.asList("2", "3"), requested);
    }
}
