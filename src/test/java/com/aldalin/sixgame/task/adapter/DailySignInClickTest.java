package com.aldalin.sixgame.task.adapter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldalin.sixgame.task.model.SignInAward;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;

/**
 * A tap on today's sign-in cell signs in while nothing is taken, offers the ad award once
 * the coins are taken, and does nothing on any other day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailySignInClickTest {

    private final List<String> calls = new ArrayList<>();

    private static SignInAward day(String id, int amount, boolean picked, boolean adPicked) {
        NewProductTask.GameTaskSignInAwardInfo info = new NewProductTask.GameTaskSignInAwardInfo();
        info.signInAwardId = id;
        info.awardInfo = new NewProductTask.GameTaskAwardInfo();
        info.awardInfo.awardType = 1;
        info.awardInfo.amount = amount;
        info.awardInfo.adAmount = amount;
        info.awardInfo.picked = picked;
        info.awardInfo.adPicked = adPicked;
        return new SignInAward(info);
    }

    private void tap(DailySignInAdapter adapter, SignInAward day) {
        View cell = new View(RuntimeEnvironment.getApplication());
        cell.setTag(day);
        adapter.itemClickListener.onClick(cell);
    }

    @Test
    public void todaysCellSignsInThenOffersTheAdAward() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        DailySignInAdapter adapter = new DailySignInAdapter(app, new RecyclerView(app));
        adapter.setSignInListener(new DailySignInAdapter.SignInListener() {
            @Override
            public void onDaySelected(String id, int amount, int adAmount) {
                calls.add("ad " + id + " " + amount + " " + adAmount);
            }

            @Override
            public void onDayAwardCollected(String id, boolean selected, int amount, int adAmount) {
                calls.add("sign " + id + " " + selected + " " + amount + " " + adAmount);
            }
        });
        SignInAward today = day("S2", 20, false, false);
        adapter.refreshItems(Arrays.asList(day("S1", 10, true, true), today), "S2");

        tap(adapter, today);
        tap(adapter, day("S2", 20, true, false));
        tap(adapter, day("S1", 10, true, true));
        tap(adapter, day("S2", 20, true, true));

        assertEquals(Arrays.asList("sign S2 true 20 20", "ad S2 20 20"), calls);
    }
}
