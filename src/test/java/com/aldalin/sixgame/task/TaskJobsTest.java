package com.aldalin.sixgame.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.coin.JobApp;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.Accounts;
import stubserver.CoinHandlers;
import stubserver.TaskHandlers;

import static org.junit.Assert.assertTrue;

/**
 * J27, J28, J29: the task screens against the stand-in server, with the app started from its
 * manifest Application and signed in as a player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaskJobsTest {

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

    private static Activity taskTab() throws Exception {
        return AppLauncher.launch(AppLauncher.intentFor("sixgame://gototab?launchpage=tasktab")).get();
    }

    @Test
    public void achievementsAreListed() throws Exception {
        JobApp.start();

        Activity achievements = JobApp.open(TaskAchievementActivity.class.getName());

        assertTrue(JobApp.waitFor(() -> {
            laidOut(((com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView)
                    achievements.findViewById(R.id.list_task_achievement)).getRecyclerView());
            return JobApp.shows(achievements, "Regular");
        }));
    }

    @Test
    public void enteringAFriendsInviteCodeCompletesTheNoviceTask() throws Exception {
        long uid = JobApp.start();
        Accounts.User friend = JobApp.server.getAccounts().newUser(false);
        CoinHandlers.addCoins(JobApp.server.getLink(), friend.userId, 1, "Test award");

        Activity screen = JobApp.open(TaskInviteCodeActivity.class.getName());
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText(TaskHandlers.inviteCode(friend.userId));
        screen.findViewById(R.id.tv_commit).performClick();

        assertTrue(JobApp.waitFor(screen::isFinishing));
    }

    @Test
    public void remindingAFriendIsConfirmed() throws Exception {
        JobApp.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("friendUid", "424242");

        ModRouter.route(ModRequest.obtain().provider("TaskActionProvider").action("RemindFriendAction").dataMap(params));

        assertTrue(JobApp.waitFor(() -> "Reminder sent".equals(ShadowToast.getTextOfLatestToast())));
    }
}
