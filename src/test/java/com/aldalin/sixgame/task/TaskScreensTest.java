package com.aldalin.sixgame.task;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.SignedInApp;
import com.aldalin.sixgame.core.ui.BannerView;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.view.BottomTabHost;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import stubserver.Accounts;
import stubserver.CoinHandlers;
import stubserver.HandlerRegistry;
import stubserver.TaskHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task screens against the stand-in server, with the app started from its
 * manifest Application and signed in as a player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaskScreensTest {

    private ActivityController<? extends Activity> main;

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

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

    /**
     * Opens the main screen from the launcher and taps the Task tab, as a user does; the tab's
     * loads run one after another, the hourly awards last, so their dialog means all are in.
     */
    private TaskFragment taskTab() throws Exception {
        main = AppLauncher.launch(AppLauncher.intentFor(null));
        AppLauncher.idle(1000);
        BottomTabHost tabs = ((BaseFragmentActivity) main.get()).findFragmentByTag("MainFragment")
                .getView().findViewById(R.id.bottom_host);
        tabs.getTabView(1).performClick();
        assertTrue(SignedInApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TaskAwardDialog
                && hourlyAwards().getChildCount() > 0));
        return (TaskFragment) tabs.getFragment(1);
    }

    private static RecyclerView hourlyAwards() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.timely_award_rlv);
    }

    @Test
    public void taskTabListsTheServersTaskGroups() throws Exception {
        SignedInApp.start();

        TaskFragment tab = taskTab();

        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(tab.getActivity(), "Novice tasks")
                && SignedInApp.shows(tab.getActivity(), "Daily tasks") && SignedInApp.shows(tab.getActivity(), "Play a game")));

        // The two banners, shown again after leaving the window, play on to the copy of the first
        // behind the last; each page in view then opens its own banner's page.
        BannerView banner = tab.getView().findViewById(R.id.banner_task);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertTrue(SignedInApp.waitFor(() -> pages.getAdapter().getCount() == 4));
        ViewGroup parent = (ViewGroup) banner.getParent();
        int index = parent.indexOfChild(banner);
        parent.removeView(banner);
        parent.addView(banner, index);
        int shown = pages.getCurrentItem();
        assertTrue(SignedInApp.waitFor(() -> pages.getCurrentItem() != shown) && SignedInApp.waitFor(() -> pages.getCurrentItem() == 3));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // earlier screens
        }
        Set<String> links = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent intent = app.getNextStartedActivity();
            links.add(intent == null ? null : String.valueOf(intent.getParcelableExtra("EXTRA_JUMP_URI")));
        }
        assertEquals(new HashSet<>(Arrays.asList("sixgame://gotopage?pagename=acceptinvite",
                "sixgame://gotopage?pagename=friendinvite")), links);
    }

    @Test
    public void signingInTodayAddsItsCoins() throws Exception {
        long uid = SignedInApp.start();
        TaskFragment tab = taskTab();
        long before = CoinHandlers.coins(uid);

        ((RecyclerView) tab.getView().findViewById(R.id.rv_daily_check)).getChildAt(0).performClick();
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(tab.getActivity(), "Just take 10 coins")));
        tab.getActivity().findViewById(R.id.tv_only_get_extra_coin).performClick();

        assertTrue(SignedInApp.waitFor(() -> CoinHandlers.coins(uid) == before + 10
                && SignedInApp.shows(tab.getActivity(), "Days 1 signed in")));
    }

    @Test
    public void takingTheHourlyAwardAddsItsCoins() throws Exception {
        long uid = SignedInApp.start();
        taskTab();
        long before = CoinHandlers.coins(uid);

        hourlyAwards().getChildAt(0).performClick();

        assertTrue(SignedInApp.waitFor(() -> CoinHandlers.coins(uid) == before + 20));
    }

    @Test
    public void achievementsAreListed() throws Exception {
        SignedInApp.start();

        Activity achievements = SignedInApp.open(TaskAchievementActivity.class.getName());

        assertTrue(SignedInApp.waitFor(() -> {
            laidOut(((com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView)
                    achievements.findViewById(R.id.list_task_achievement)).getRecyclerView());
            return SignedInApp.shows(achievements, "Regular");
        }));
    }

    @Test
    public void aClaimedAchievementStaysOffTheTaskTab() throws Exception {
        long uid = SignedInApp.start();
        // Five games played complete the "Player" achievement.
        for (int i = 0; i < 5; i++) {
            TaskHandlers.onGamePlayed(SignedInApp.server.getLink(), uid);
        }
        TaskFragment tab = taskTab();
        RecyclerView list = tab.getView().findViewById(R.id.rv_task);
        assertTrue(SignedInApp.waitFor(() -> SignedInApp.shows(tab.getActivity(), "Player")));

        // It is claimed from its row on the tab.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_task_title);
            if (title != null && "Player".contentEquals(title.getText())) {
                row.findViewById(R.id.tv_task_complete).performClick();
            }
        }
        assertTrue(SignedInApp.waitFor(() -> tab.getActivity().findViewById(R.id.rtv_award) != null));
        tab.getActivity().findViewById(R.id.rtv_award).performClick();
        assertTrue(SignedInApp.waitFor(() -> !SignedInApp.shows(tab.getActivity(), "Player")));

        // The server pushes an update of the daily tasks (named anew, so the reload shows); the
        // tab reloads them and the claimed achievement stays off.
        HandlerRegistry registry = SignedInApp.server.getRegistry();
        HandlerRegistry.Handler taskList = registry.get("Game.Task.List");
        registry.register("Game.Task.List", request -> {
            NewProductTask.GameTaskListResponse out = NewProductTask.GameTaskListResponse.parseFrom(taskList.handle(request));
            out.taskCategoryInfo[0].categoryName = "Today's tasks";
            return MessageNano.toByteArray(out);
        });
        NewProductTask.GameTaskUpdatePush update = new NewProductTask.GameTaskUpdatePush();
        update.taskCategory = 2;
        SignedInApp.server.getLink().push(uid, "Push.Game.Task.Update", MessageNano.toByteArray(update));
        boolean reloaded = SignedInApp.waitFor(() -> SignedInApp.shows(tab.getActivity(), "Today's tasks"));
        registry.register("Game.Task.List", taskList);
        assertTrue(reloaded);
        assertFalse(SignedInApp.shows(tab.getActivity(), "Player"));
    }

    @Test
    public void enteringAFriendsInviteCodeCompletesTheNoviceTask() throws Exception {
        long uid = SignedInApp.start();
        Accounts.User friend = SignedInApp.server.getAccounts().newUser(false);
        CoinHandlers.addCoins(SignedInApp.server.getLink(), friend.userId, 1, "Test award");

        Activity screen = SignedInApp.open(TaskInviteCodeActivity.class.getName());
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText(TaskHandlers.inviteCode(friend.userId));
        screen.findViewById(R.id.tv_commit).performClick();

        assertTrue(SignedInApp.waitFor(screen::isFinishing));
    }

    @Test
    public void remindingAFriendIsConfirmed() throws Exception {
        SignedInApp.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("friendUid", "424242");

        ModRouter.route(ModRequest.obtain().provider("TaskActionProvider").action("RemindFriendAction").dataMap(params));

        assertTrue(SignedInApp.waitFor(() -> "Reminder sent".equals(ShadowToast.getTextOfLatestToast())));
    }
}
